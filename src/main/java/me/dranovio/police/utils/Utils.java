/*
 * Converts ampersand-prefixed color codes in text into Bukkit chat color codes.
 */
package me.dranovio.police.utils;

import org.bukkit.ChatColor;

public class Utils {
    public static String color(String s) {
        return ChatColor.translateAlternateColorCodes('&', s);
    }
}
