// Stand-in of the Bukkit API (see README): the view is the inventory the player has open when clicking.
package org.bukkit.event.inventory;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class InventoryClickEvent extends Event {
    private final Player who;
    private final Inventory view;
    private final int slot;

    public InventoryClickEvent(Player who, int slot) {
        this.who = who;
        this.view = who.getOpenInventory();
        this.slot = slot;
    }

    public Player getWhoClicked() {
        return who;
    }

    public Inventory getView() {
        return view;
    }

    public ItemStack getCurrentItem() {
        return view.getItem(slot);
    }
}
