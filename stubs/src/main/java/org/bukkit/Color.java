// Stand-in of the Bukkit API (see README).
package org.bukkit;

public final class Color {
    public static final Color BLUE = new Color();

    private Color() {
    }
}
