/*
 * Sends the lines of the config list help as chat messages to whoever runs helppolice. No
 * permission check is made, and the console may use it too.
 */
package me.dranovio.police.commands;

import java.util.List;

import me.dranovio.police.main.PoliceGTA;
import me.dranovio.police.utils.Utils;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

public class HelpPolice implements CommandExecutor {

    PoliceGTA plugin;


    public HelpPolice(PoliceGTA plugin) {
        plugin = plugin;
    }


    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {


        if (label.equalsIgnoreCase("helppolice")) {
            // getStringList returns an empty list when the key is missing, and then nothing is
            // sent. Each entry is colored and sent as its own message.
            List<String> input = PoliceGTA.plugin.getConfig().getStringList("help");
            for (int i = 0; i < input.size(); i++) {
                sender.sendMessage(Utils.color(input.get(i)));
            }
        }

        return true;
    }
}
