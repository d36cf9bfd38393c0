/*
 * Turns & color codes in text into section-sign codes through ChatColor.
 */
package ush.yspar.startedition.helper;

import org.bukkit.ChatColor;

public class MessageHelper {

    public static String colored(String text) {
        return ChatColor.translateAlternateColorCodes('&', text);
    }

}
