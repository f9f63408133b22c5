/*
 * Gives the spawn tool item from Items.GiveSpawnTool to a player who runs givespawntool and holds
 * givespawntool.use. Console senders and players lacking that permission get the configured
 * error-text. Each branch ends in return true, so Bukkit never shows a usage message.
 */
package me.dranovio.police.commands;

import me.dranovio.police.items.Items;
import me.dranovio.police.main.PoliceGTA;
import me.dranovio.police.utils.Utils;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class GiveSpawnTool implements CommandExecutor {

    PoliceGTA plugin;


    public GiveSpawnTool(PoliceGTA plugin) {
        plugin = plugin;
    }


    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {

        // Any label other than givespawntool, compared ignoring case, skips all the work and still
        // returns true.
        if (label.equalsIgnoreCase("givespawntool")) {
            if (!(sender instanceof Player)) {
                sender.sendMessage(Utils.color(PoliceGTA.plugin.getConfig().getString("error-text")));
                return true;
            }
            Player p = (Player) sender;

            if (p.hasPermission("givespawntool.use")) {
                // Items that do not fit a full inventory come back from addItem and are not used,
                // so the player gets nothing.
                p.getInventory().addItem(Items.GiveSpawnTool());
            } else {
                p.sendMessage(Utils.color(PoliceGTA.plugin.getConfig().getString("error-text")));
            }
        }
        return true;
    }
}
