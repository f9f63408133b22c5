/*
 * Gives the jail tool item from Items.GiveJailTool to a player who runs givejailtool and holds
 * givejailtool.use. Console senders and players without the permission are sent the configured
 * error-text, colored by Utils.color. Every path returns true, so Bukkit never prints the usage
 * text.
 */
package me.dranovio.police.commands;

import me.dranovio.police.items.Items;
import me.dranovio.police.main.PoliceGTA;
import me.dranovio.police.utils.Utils;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class GiveJailTool implements CommandExecutor {

    PoliceGTA plugin;


    public GiveJailTool(PoliceGTA plugin) {
        plugin = plugin;
    }


    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {

        // Only the label givejailtool, in any letter case, does anything; other labels fall
        // through to return true.
        if (label.equalsIgnoreCase("givejailtool")) {
            if (!(sender instanceof Player)) {
                sender.sendMessage(Utils.color(PoliceGTA.plugin.getConfig().getString("error-text")));
                return true;
            }
            Player p = (Player) sender;

            if (p.hasPermission("givejailtool.use")) {
                // Items that do not fit a full inventory are returned by addItem and not handled
                // here.
                p.getInventory().addItem(Items.GiveJailTool());
            } else {
                p.sendMessage(Utils.color(PoliceGTA.plugin.getConfig().getString("error-text")));
            }
        }
        return true;
    }
}
