// Stand-in of the Bukkit API (see README).
package org.bukkit.inventory.meta;

import org.bukkit.Color;

public class LeatherArmorMeta extends ItemMeta {
    /**
     * Null until set, unlike Bukkit's default leather colour.
     */
    private Color color;

    public void setColor(Color color) {
        this.color = color;
    }

    @Override
    public boolean equals(Object other) {
        return super.equals(other) && color == ((LeatherArmorMeta) other).color;
    }
}
