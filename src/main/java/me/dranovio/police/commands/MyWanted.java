package me.dranovio.police.commands;

import me.dranovio.police.main.PoliceGTA;
import me.dranovio.police.utils.Utils;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class MyWanted implements CommandExecutor {

    PoliceGTA plugin;


    public MyWanted(PoliceGTA plugin) {
        plugin = plugin;
    }


    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {

        PoliceGTA.plugin.getConfig();

        if (label.equalsIgnoreCase("mywanted")) {
            Player p = (Player) sender;

            // Holders of mywanted.use are sent the error-text message. Players without it get no
            // reply at all.
            if (p.hasPermission("mywanted.use")) {
                p.sendMessage(Utils.color(PoliceGTA.plugin.getConfig().getString("error-text")));
            }
        }
        return true;
    }
}
