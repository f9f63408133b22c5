/*
 * Tells a player running mywanted their current bounty from Events.getBounty, keyed by their UUID.
 * The message is shown only to holders of mywanted.use; console senders and other players get
 * error-text.
 */
package me.dranovio.police.commands;

import me.dranovio.police.events.Events;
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

        if (label.equalsIgnoreCase("mywanted")) {
            if (!(sender instanceof Player)) {
                sender.sendMessage(Utils.color(PoliceGTA.plugin.getConfig().getString("error-text")));
                return true;
            }
            Player p = (Player) sender;

            // Holders of mywanted.use are sent their wanted level. Everyone else sees error-text.
            if (p.hasPermission("mywanted.use")) {
                // Only the wanted-text prefix goes through Utils.color; the bounty number is added
                // after coloring. For example, a player with bounty 3 sees the colored prefix
                // followed by 3.
                p.sendMessage(Utils.color(PoliceGTA.plugin.getConfig().getString("wanted-text")) + Events.getBounty(p.getUniqueId()));
            } else {
                p.sendMessage(Utils.color(PoliceGTA.plugin.getConfig().getString("error-text")));
            }
        }
        return true;
    }
}
