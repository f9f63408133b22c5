/*
 * Takes a player off police duty on offduty. The player is checked against the on-duty list from
 * Events.OnDutyGive, then against offduty.use. Their inventory is cleared, they get offduty-text,
 * and they are removed with Events.removeOnDuty.
 */
package me.dranovio.police.commands;

import me.dranovio.police.events.Events;
import me.dranovio.police.main.PoliceGTA;
import me.dranovio.police.utils.Utils;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class OffDuty implements CommandExecutor {


    PoliceGTA plugin;


    public OffDuty(PoliceGTA plugin) {
        plugin = plugin;
    }


    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {

        if (label.equalsIgnoreCase("offduty")) {
            if (!(sender instanceof Player)) {
                sender.sendMessage(Utils.color(PoliceGTA.plugin.getConfig().getString("error-text")));
                return true;
            }
            Player p = (Player) sender;

            // The duty check comes before the permission check. A player who is not on duty gets
            // offduty-error even without offduty.use.
            if (!(Events.OnDutyGive().contains(p.getUniqueId()))) {
                p.sendMessage(Utils.color(PoliceGTA.plugin.getConfig().getString("offduty-error")));
                return true;
            }

            if (p.hasPermission("offduty.use")) {
                // The whole inventory is cleared, not only the items OnDuty handed out, so
                // anything else the player carried is lost.
                p.getInventory().clear();
                p.sendMessage(Utils.color(PoliceGTA.plugin.getConfig().getString("offduty-text")));
                // The player is removed from the duty list last, after the clear and the message.
                Events.removeOnDuty(p.getUniqueId());
            } else {
                p.sendMessage(Utils.color(PoliceGTA.plugin.getConfig().getString("error-text")));
            }
        }
        return true;
    }
}
