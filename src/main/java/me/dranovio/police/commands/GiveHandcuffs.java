/*
 * Gives the handcuffs item from Items.GiveHandcuffs to a player who runs givecuffs and holds
 * givecuffs.use. Console senders and players without the permission get the configured error-text
 * instead. Every path returns true, so Bukkit never replies with the usage text.
 */
package me.dranovio.police.commands;

import me.dranovio.police.items.Items;
import me.dranovio.police.main.PoliceGTA;
import me.dranovio.police.utils.Utils;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class GiveHandcuffs implements CommandExecutor {

    PoliceGTA plugin;


    public GiveHandcuffs(PoliceGTA plugin) {
        plugin = plugin;
    }


    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {

        // The label is the name actually typed, matched without regard to case; any other label
        // leaves this executor doing nothing.
        if (label.equalsIgnoreCase("givecuffs")) {
            if (!(sender instanceof Player)) {
                sender.sendMessage(Utils.color(PoliceGTA.plugin.getConfig().getString("error-text")));
                return true;
            }
            Player p = (Player) sender;

            if (p.hasPermission("givecuffs.use")) {
                // If the inventory is full, whatever addItem returns as not fitting is ignored, so
                // no message is sent.
                p.getInventory().addItem(Items.GiveHandcuffs());
            } else {
                p.sendMessage(Utils.color(PoliceGTA.plugin.getConfig().getString("error-text")));
            }
        }
        return true;
    }
}
