/*
 * Puts a player holding onduty.use on police duty. It rejects players already in the
 * Events.OnDutyGive list, clears the inventory, sends onduty-text and adds the player with
 * Events.addOnDuty. It then puts on the four police armour pieces and adds the handcuffs, taser,
 * untaser and KFC items. OffDuty undoes this by clearing the inventory and removing the player
 * from the same list.
 */
package me.dranovio.police.commands;

import me.dranovio.police.events.Events;
import me.dranovio.police.items.Items;
import me.dranovio.police.main.PoliceGTA;
import me.dranovio.police.utils.Utils;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.Listener;
import org.bukkit.inventory.ItemStack;

public class OnDuty implements CommandExecutor, Listener {

    PoliceGTA plugin;

    public OnDuty(PoliceGTA plugin) {
        plugin = plugin;
    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {


        if (label.equalsIgnoreCase("onduty")) {
            if (!(sender instanceof Player)) {
                sender.sendMessage(Utils.color(PoliceGTA.plugin.getConfig().getString("error-text")));
                return true;
            }
            Player p = (Player) sender;

            if (p.hasPermission("onduty.use")) {

                // This keeps a player from being added twice and from losing the gear already
                // given. Such a player gets onduty-error and nothing changes.
                if (Events.OnDutyGive().contains(p.getUniqueId())) {
                    p.sendMessage(Utils.color(PoliceGTA.plugin.getConfig().getString("onduty-error")));
                    return true;
                }

                // The clear runs before equipping, so the gear lands in empty slots and armour the
                // player wore is replaced.
                p.getInventory().clear();
                p.sendMessage(Utils.color(PoliceGTA.plugin.getConfig().getString("onduty-text")));
                Events.addOnDuty(p.getUniqueId());

                // setArmorContents takes boots at index 0, leggings at 1, chestplate at 2 and
                // helmet at 3, so the indexes here run in reverse from the calls.
                ItemStack[] armor = new ItemStack[4];
                armor[3] = Items.GivePoliceArmourHelmet();
                armor[2] = Items.GivePoliceArmourChestplate();
                armor[1] = Items.GivePoliceArmourLeggins();
                armor[0] = Items.GivePoliceArmourBoots();

                p.getInventory().setArmorContents(armor);
                // addItem fills the first free slots in call order. After the clear, handcuffs,
                // taser, untaser and KFC take the first four free slots.
                p.getInventory().addItem(Items.GiveHandcuffs());
                p.getInventory().addItem(Items.GiveTaser());
                p.getInventory().addItem(Items.GiveUnTaser());
                p.getInventory().addItem(Items.GiveKFC());

            } else {
                p.sendMessage(Utils.color(PoliceGTA.plugin.getConfig().getString("error-text")));
            }
        }
        return true;
    }
}
