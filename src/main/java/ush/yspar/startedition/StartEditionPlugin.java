/*
 * On enable, reads and rewrites config.json and messages.json in ./plugins/<plugin name>,
 * registers the sc placeholder expansion when PlaceholderAPI is enabled, and binds the
 * startedition command to StartCommand. Both configurations are loaded before the executor and
 * placeholder are registered, so their later lookups through getInstance() find a loaded instance.
 */
package ush.yspar.startedition;

import java.io.File;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;

import ush.yspar.startedition.commands.StartCommand;
import ush.yspar.startedition.configuration.Configuration;
import ush.yspar.startedition.configuration.MessagesConfiguration;
import ush.yspar.startedition.placeholders.GeneralPlaceholder;

public final class StartEditionPlugin extends JavaPlugin {

    @Override
    public void onEnable() {
        registerConfig();
        registerMessages();
        registerPlaceholders();
        getCommand("startedition").setExecutor(new StartCommand());
        System.out.print("Plugin " + this.getName() + " success loading.");
    }

    public void registerConfig() {
        // init gets the plugin folder, load reads config.json inside it, and toFile writes the
        // loaded instance back to the same path. The path is relative to the process working
        // directory.
        Configuration.init(new File("./plugins/" + this.getName()));
        Configuration.load("./plugins/" + this.getName() + "/config.json");
        Configuration.getInstance().toFile("./plugins/" + this.getName() + "/config.json");
    }

    public void registerMessages() {
        MessagesConfiguration.init(new File("./plugins/" + this.getName()));
        MessagesConfiguration.load("./plugins/" + this.getName() + "/messages.json");
        MessagesConfiguration.getInstance().toFile("./plugins/" + this.getName() + "/messages.json");
    }

    public void registerPlaceholders() {
        // Without PlaceholderAPI enabled the expansion is never created, so the sc_server_
        // placeholders are not available.
        if (Bukkit.getPluginManager().isPluginEnabled("PlaceholderAPI")) {
            new GeneralPlaceholder().register();
        }
    }

}
