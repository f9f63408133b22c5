/*
 * Clears a bounty with removewanted for senders holding removewanted.use. With no argument it
 * clears the sender's own bounty, which needs a player sender. With a name, it clears the bounty
 * of that online player. Removal works directly on the Events.Bounty map, and the sender gets no
 * reply when it succeeds.
 */
package me.dranovio.police.commands;

import me.dranovio.police.events.Events;
import me.dranovio.police.main.PoliceGTA;
import me.dranovio.police.utils.Utils;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class RemoveWanted implements CommandExecutor {

    PoliceGTA plugin;


    public RemoveWanted(PoliceGTA plugin) {
        plugin = plugin;
    }


    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {

        if (label.equalsIgnoreCase("removewanted")) {
            if (sender.hasPermission("removewanted.use")) {

                // Only args[0] is read; any further arguments are ignored.
                if (args.length == 0) {
                    if (!(sender instanceof Player)) {
                        sender.sendMessage(Utils.color(PoliceGTA.plugin.getConfig().getString("error-text")));
                        return true;
                    }
                    Player p = (Player) sender;

                    // Removal happens only when getBounty reports a non-zero value, so a player
                    // with no bounty leaves the map as it was.
                    if (Events.getBounty(p.getUniqueId()) != 0) {
                        Events.Bounty.remove(p.getUniqueId());
                    }

                } else {

                    // Bukkit.getPlayer by name finds only online players and returns null
                    // otherwise. An unknown or offline name then does nothing, silently.
                    Player p = Bukkit.getPlayer(args[0]);

                    if (p != null && Events.getBounty(p.getUniqueId()) != 0) {
                        Events.Bounty.remove(p.getUniqueId());
                    }
                }

            } else {
                Player p = (Player) sender;
                p.sendMessage(Utils.color(PoliceGTA.plugin.getConfig().getString("error-text")));

            }
        }
        return true;
    }
}
