// Stand-in of the Bukkit API (see README): the materials of the 1.9 to 1.12 API that the plug-in names.
package org.bukkit;

public enum Material {
    AIR(0), DIAMOND_BARDING(1), IRON_BARDING(1), WOOD_HOE(1), STONE_HOE(1), CLAY_BALL(64), LEATHER_HELMET(1),
    LEATHER_CHESTPLATE(1), LEATHER_LEGGINGS(1), LEATHER_BOOTS(1), COOKED_CHICKEN(64), SKULL_ITEM(64),
    STAINED_GLASS_PANE(64), BOOK_AND_QUILL(1);

    private final int maxStackSize;

    Material(int maxStackSize) {
        this.maxStackSize = maxStackSize;
    }

    public int getMaxStackSize() {
        return maxStackSize;
    }
}
