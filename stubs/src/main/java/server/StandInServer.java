// Stand-in for a Bukkit server with PlaceholderAPI: "/command" lines of standard input go to the plug-in
// from a player holding the permissions given as arguments; other lines are printed with placeholders filled.
package server;

import static java.nio.charset.StandardCharsets.UTF_8;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import me.clip.placeholderapi.expansion.PlaceholderExpansion;
import org.bukkit.Bukkit;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public final class StandInServer {

    public static void main(String[] args) throws Exception {
        PrintStream out = new PrintStream(System.out, true, UTF_8);
        List<String> permissions = List.of(args);
        Player player = new Player() {
            public void sendMessage(String message) {
                out.println(message);
            }

            public boolean hasPermission(String permission) {
                return permissions.contains(permission);
            }
        };
        // PlaceholderAPI is only marked as enabled here, and no real PlaceholderAPI runs.
        Bukkit.getPluginManager().enabled.add("PlaceholderAPI");
        Map<String, Object> description = new Yaml().load(StandInServer.class.getClassLoader().getResourceAsStream("plugin.yml"));
        // The main class is built straight from plugin.yml, without Bukkit's loader or its
        // dependency handling.
        JavaPlugin plugin = (JavaPlugin) Class.forName((String) description.get("main")).getDeclaredConstructor().newInstance();
        plugin.onEnable();
        out.println();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, UTF_8));
        for (String line; (line = in.readLine()) != null; ) {
            if (!line.startsWith("/")) {
                out.println(PlaceholderExpansion.setPlaceholders(player, line));
                continue;
            }
            String[] words = line.substring(1).trim().split(" +");
            PluginCommand command = plugin.getCommand(words[0]);
            if (command == null) {
                out.println("Unknown command: " + words[0]);
            } else {
                command.execute(player, words[0], Arrays.copyOfRange(words, 1, words.length));
            }
        }
    }

}
