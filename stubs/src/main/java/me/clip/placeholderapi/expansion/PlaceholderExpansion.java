// Stand-in for PlaceholderAPI.
package me.clip.placeholderapi.expansion;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.bukkit.entity.Player;

public abstract class PlaceholderExpansion {

    private static final Map<String, PlaceholderExpansion> REGISTERED = new HashMap<>();
    private static final Pattern PLACEHOLDER = Pattern.compile("%([^%_]+)_([^%]+)%");

    public abstract String getIdentifier();

    public abstract String getPlugin();

    public abstract String getAuthor();

    public abstract String getVersion();

    public abstract String onPlaceholderRequest(Player player, String params);

    /**
     * This returns nothing in the stub, unlike PlaceholderAPI, whose register returns a boolean.
     */
    public void register() {
        REGISTERED.put(getIdentifier(), this);
    }

    public static String setPlaceholders(Player player, String text) {
        return PLACEHOLDER.matcher(text).replaceAll(match -> {
            PlaceholderExpansion expansion = REGISTERED.get(match.group(1));
            String value = expansion == null ? null : expansion.onPlaceholderRequest(player, match.group(2));
            return Matcher.quoteReplacement(value == null ? match.group() : value);
        });
    }

}
