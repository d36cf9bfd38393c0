// Stand-in for the Bukkit API.
package org.bukkit.plugin;

import java.util.HashSet;
import java.util.Set;

public class PluginManager {

    /**
     * This set is stub-only and stands in for the loaded plug-ins; Bukkit's PluginManager has no
     * such field.
     */
    public final Set<String> enabled = new HashSet<>();

    public boolean isPluginEnabled(String name) {
        return enabled.contains(name);
    }

}
