// Stand-in of the Bukkit API (see README).
package org.bukkit.inventory;

import java.util.Arrays;

public class Inventory {
    private final ItemStack[] items;
    private final String title;

    public Inventory(int size, String title) {
        items = new ItemStack[size];
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public ItemStack[] getContents() {
        // Hands out the live array, where Bukkit returns a copy of the contents.
        return items;
    }

    public ItemStack getItem(int slot) {
        return items[slot];
    }

    public void setItem(int slot, ItemStack item) {
        items[slot] = item;
    }

    public void clear() {
        Arrays.fill(items, null);
    }

    /** Stores copies: first onto similar stacks that have room, then into empty slots; what finds no room is lost. */
    public void addItem(ItemStack... stacks) {
        // Returns nothing, where Bukkit's addItem returns a map of the stacks that did not fit.
        for (ItemStack stack : stacks) {
            int left = stack.getAmount();
            for (int i = 0; i < 2 * items.length && left > 0; i++) {
                int slot = i % items.length;
                if (i >= items.length && items[slot] == null) {
                    items[slot] = stack.clone();
                    items[slot].setAmount(0);
                }
                if (stack.isSimilar(items[slot])) {
                    int moved = Math.min(left, stack.getType().getMaxStackSize() - items[slot].getAmount());
                    items[slot].setAmount(items[slot].getAmount() + moved);
                    left -= moved;
                }
            }
        }
    }
}
