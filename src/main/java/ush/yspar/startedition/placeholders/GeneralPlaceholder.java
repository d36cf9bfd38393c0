/*
 * Exposes the servers map to PlaceholderAPI under the sc identifier. A request for server_<name>
 * yields the formatEditionEnd message when the stored value is 0; otherwise it yields the time
 * elapsed since the stored start, formatted by TimeHelper. The map is read on each request, so
 * StartCommand's changes show up without re-registering.
 */
package ush.yspar.startedition.placeholders;

import java.util.HashMap;

import me.clip.placeholderapi.expansion.PlaceholderExpansion;

import org.bukkit.entity.Player;

import ush.yspar.startedition.configuration.Configuration;
import ush.yspar.startedition.configuration.MessagesConfiguration;
import ush.yspar.startedition.helper.MessageHelper;
import ush.yspar.startedition.helper.TimeHelper;

public class GeneralPlaceholder extends PlaceholderExpansion {

    @Override
    public String getIdentifier() {
        return "sc";
    }

    @Override
    public String getPlugin() {
        return null;
    }

    @Override
    public String getAuthor() {
        return "plugindev";
    }

    @Override
    public String getVersion() {
        return "1.0";
    }

    @Override
    public String onPlaceholderRequest(Player player, String identifier) {
        // An identifier without the server_ prefix, or one naming an absent server, returns null,
        // which leaves the placeholder unresolved.
        if (identifier.startsWith("server_")) {
            // For "server_survival" this gives "survival", matched against the map keys
            // case-sensitively.
            String serverName = identifier.substring("server_".length());
            HashMap<String, Long> servers = Configuration.getInstance().settings.servers;
            if (servers.containsKey(serverName)) {
                long value = servers.get(serverName);
                if (value == 0) {
                    return MessageHelper.colored(MessagesConfiguration.getInstance().messages.formatEditionEnd);
                }

                // Elapsed time is now minus the stored start: a start of 1,000,000 and a current
                // time of 4,600,000 give 3,600,000 ms, which is one hour.
                return MessageHelper.colored(TimeHelper.durationToString(System.currentTimeMillis() - Configuration.getInstance().settings.servers.get(serverName), true));
            }
        }
        return null;
    }

}
