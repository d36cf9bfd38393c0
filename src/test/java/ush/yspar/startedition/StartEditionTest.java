/*
 * Runs the plug-in against the stub Bukkit and PlaceholderAPI classes. A fake player collects
 * every reply in received and takes its permissions from a mutable set. Before each test both JSON
 * files are deleted and the plug-in is enabled again, so each test starts from defaults. restart
 * also stands for a server restart that reads back the files written earlier. The tests check the
 * saved config text, the chat replies and the placeholder output.
 */
package ush.yspar.startedition;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import me.clip.placeholderapi.expansion.PlaceholderExpansion;
import org.bukkit.Bukkit;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.junit.Before;
import org.junit.Test;

import ush.yspar.startedition.helper.TimeHelper;

public class StartEditionTest {

    /**
     * These paths are relative to the working directory, and the first test expects onEnable to
     * create both files.
     */
    private static final Path CONFIG = Path.of("plugins/StartEdition/config.json");
    private static final Path MESSAGES = Path.of("plugins/StartEdition/messages.json");

    private final List<String> received = new ArrayList<>();
    /**
     * The set is a mutable copy so that a test can take away its only permission.
     */
    private final Set<String> permissions = new HashSet<>(Set.of("sc.startedition"));
    private final Player player = new Player() {
        public void sendMessage(String message) {
            received.add(message);
        }

        public boolean hasPermission(String permission) {
            return permissions.contains(permission);
        }
    };
    private StartEditionPlugin plugin;

    @Before
    public void enable() throws Exception {
        // Deleting both files stops state carried over from an earlier test and makes onEnable
        // write fresh defaults.
        Files.deleteIfExists(CONFIG);
        Files.deleteIfExists(MESSAGES);
        restart();
    }

    private void restart() {
        // The stub plugin manager is static and its set ignores duplicates, so repeating this add
        // on each restart does no harm.
        Bukkit.getPluginManager().enabled.add("PlaceholderAPI");
        plugin = new StartEditionPlugin();
        plugin.onEnable();
    }

    private void run(String... args) {
        // Clearing first means the assertions see only this command's replies.
        received.clear();
        plugin.getCommand("startedition").execute(player, "startedition", args);
    }

    private String placeholder(String params) {
        // The stub splits this at the first underscore, so the expansion with identifier sc
        // receives params whole.
        return PlaceholderExpansion.setPlaceholders(player, "%sc_" + params + "%");
    }

    private boolean configHas(String text) throws Exception {
        // This is a plain substring check against Gson's pretty-printed form, which has a space
        // after each colon, as in "hub": 5.
        return Files.readString(CONFIG).contains(text);
    }

    @Test
    public void enableWritesDefaultsAndKeepsServers() throws Exception {
        assertTrue(configHas("\"servers\": {}"));
        assertTrue(Files.readString(MESSAGES).contains("\"formatEditionEnd\": \"&cEdycja zakonczona\""));
        // The compact hand-written JSON is only found with a space after restart, so the entry
        // must survive loading and be written back pretty-printed.
        Files.writeString(CONFIG, "{\"settings\":{\"servers\":{\"hub\":5}}}");
        restart();
        assertTrue(configHas("\"hub\": 5"));
    }

    @Test
    public void helpListsServers() {
        run("dodaj", "hub");
        run();
        // The expected reply has its & codes already turned into section signs.
        assertTrue(received.contains("§8» §7hub"));
    }

    @Test
    public void dodajAndUsunChangeConfig() throws Exception {
        run("dodaj", "hub");
        assertTrue(configHas("\"hub\": 0"));
        run("usun", "hub");
        assertTrue(configHas("\"servers\": {}"));
        // This sender is not a Player and holds every permission, which shows that adding also
        // works outside a player.
        CommandSender console = new CommandSender() {
            public void sendMessage(String message) {
                received.add(message);
            }

            public boolean hasPermission(String permission) {
                return true;
            }
        };
        plugin.getCommand("startedition").execute(console, "startedition", new String[] {"dodaj", "hub"});
        assertTrue(configHas("\"hub\": 0"));
    }

    @Test
    public void manageStartsAndStopsAnEditionOfANameWithServer() throws Exception {
        run("dodaj", "hub_server_2");
        run("manage", "hub_server_2", "start");
        restart();
        // The name contains underscores, which reach the expansion whole; the started edition must
        // survive the restart and show as plain seconds, because leading zero units are left out.
        assertTrue(placeholder("server_hub_server_2").matches("\\d+s"));
        run("manage", "hub_server_2", "stop");
        assertTrue(configHas("\"hub_server_2\": 0"));
        // Stopping resets the stored value to 0, and the placeholder then shows the colored
        // formatEditionEnd.
        assertEquals("§cEdycja zakonczona", placeholder("server_hub_server_2"));
    }

    @Test
    public void reloadTakesHandEdits() throws Exception {
        // Only startServer is overridden, and both files are changed on disk before reload, with
        // no restart.
        Files.writeString(MESSAGES, "{\"messages\":{\"startServer\":\"&aStart {SERVER}\"}}");
        Files.writeString(CONFIG, "{\"settings\":{\"servers\":{\"hub\":0}}}");
        run("reload");
        run("manage", "hub", "start");
        // Exactly one reply is expected, built from the edited template.
        assertEquals(List.of("§aStart hub"), received);
    }

    @Test
    public void refusedWithoutPermission() throws Exception {
        // With the set empty, hasPermission returns false for every node.
        permissions.clear();
        run("dodaj", "hub");
        assertEquals(List.of("§cBrak uprawnien"), received);
        assertTrue(configHas("\"servers\": {}"));
    }

    @Test
    public void unknownPlaceholdersStayUnanswered() {
        // The stub leaves the text unchanged whenever the expansion returns null.
        assertEquals("%sc_server_nope%", placeholder("server_nope"));
        assertEquals("%sc_other%", placeholder("other"));
    }

    @Test
    public void errorPathsAnswerAndLeaveConfig() throws Exception {
        run("dodaj", "hub");
        String config = Files.readString(CONFIG);
        // The first item in each row is a fragment the single reply must contain, and the rest are
        // the command arguments.
        String[][] cases = {{"Nie odnaleziono", "manage", "nope", "start"}, {"Bledny argument", "manage", "hub"},
            {"Zapomniales", "dodaj"}, {"juz dodany", "dodaj", "hub"}, {"Zapomniales", "usun"}, {"Nie odnaleziono", "usun", "nope"}};
        for (String[] answer : cases) {
            run(Arrays.copyOfRange(answer, 1, answer.length));
            assertEquals(1, received.size());
            assertTrue(received.get(0).contains(answer[0]));
            // Each failing command must leave the config file exactly as it was.
            assertEquals(config, Files.readString(CONFIG));
        }
    }

    @Test
    public void durationLeavesOutLeadingZeroUnits() {
        // 90061000 is 86400000 + 3600000 + 60000 + 1000, one of each unit.
        assertEquals("1d 1h 1m 1s", TimeHelper.durationToString(90061000, true));
        assertEquals("1h 0m 0s", TimeHelper.durationToString(3600000, true));
        assertEquals("0s", TimeHelper.durationToString(0, true));
        // 90000 ms is 1m 30s, and without seconds the 30s is dropped rather than rounded up.
        assertEquals("1m", TimeHelper.durationToString(90000, false));
    }

}
