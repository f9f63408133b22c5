/*
 * Gives the taser item from Items.GiveTaser to a player who runs givetaser and holds
 * givetaser.use. Console senders and players without the permission are sent the configured
 * error-text, colored by Utils.color. All paths return true, so no usage text appears.
 */
package me.dranovio.police.commands;

import me.dranovio.police.items.Items;
import me.dranovio.police.main.PoliceGTA;
import me.dranovio.police.utils.Utils;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class GiveTaser implements CommandExecutor {

    PoliceGTA plugin;


    public GiveTaser(PoliceGTA plugin) {
        plugin = plugin;
    }


    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {

        // Labels other than givetaser, ignoring case, do nothing here.
        if (label.equalsIgnoreCase("givetaser")) {
            if (!(sender instanceof Player)) {
                sender.sendMessage(Utils.color(PoliceGTA.plugin.getConfig().getString("error-text")));
                return true;
            }
            Player p = (Player) sender;

            if (p.hasPermission("givetaser.use")) {
                // When the inventory is full, the leftover that addItem returns is ignored.
                p.getInventory().addItem(Items.GiveTaser());
            } else {
                p.sendMessage(Utils.color(PoliceGTA.plugin.getConfig().getString("error-text")));
            }
        }
        return true;
    }
}
