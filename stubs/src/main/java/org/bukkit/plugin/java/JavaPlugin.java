// Stand-in for the Bukkit API.
package org.bukkit.plugin.java;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.command.PluginCommand;
import org.yaml.snakeyaml.Yaml;

public abstract class JavaPlugin {

    /**
     * The stub reads plugin.yml from the class path, whereas Bukkit gets the description from its
     * plug-in loader.
     */
    private final Map<String, Object> description = new Yaml().load(getClass().getClassLoader().getResourceAsStream("plugin.yml"));
    private final Map<String, PluginCommand> commands = new HashMap<>();

    public void onEnable() {
    }

    public String getName() {
        return (String) description.get("name");
    }

    public PluginCommand getCommand(String name) {
        if (!((Map<?, ?>) description.get("commands")).containsKey(name)) {
            return null;
        }
        return commands.computeIfAbsent(name, key -> new PluginCommand());
    }

}
