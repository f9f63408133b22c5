// Stand-in of the Bukkit API (see README).
package org.bukkit.inventory;

import java.util.Arrays;

import org.bukkit.Material;

public class PlayerInventory extends Inventory {
    private ItemStack[] armour = new ItemStack[4];
    private int held;

    public PlayerInventory() {
        super(36, "Inventory");
    }

    /** The held hotbar slot's stack, an air stack when it is empty. */
    public ItemStack getItemInMainHand() {
        ItemStack item = getItem(held);
        return item != null ? item : new ItemStack(Material.AIR);
    }

    public void setHeldItemSlot(int slot) {
        held = slot;
    }

    /** Boots at 0 up to the helmet at 3. */
    public ItemStack[] getArmorContents() {
        return armour;
    }

    public void setArmorContents(ItemStack[] items) {
        armour = items.clone();
    }

    /** Empties the armour too. */
    @Override
    public void clear() {
        super.clear();
        Arrays.fill(armour, null);
    }
}
