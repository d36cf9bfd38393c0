/*
 * Dispatches /startedition subcommands that edit the servers map in Configuration, which maps a
 * server name to a long: 0 for stopped, otherwise the epoch-millisecond start time. Every call
 * first checks the sc.startedition permission, and with no arguments it prints help plus every
 * configured server key. manage, dodaj and usun change the map in memory, then call save followed
 * by load. reload only rereads both files without saving.
 */
package ush.yspar.startedition.commands;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

import ush.yspar.startedition.configuration.Configuration;
import ush.yspar.startedition.configuration.MessagesConfiguration;
import ush.yspar.startedition.helper.MessageHelper;

/**
 * Handles /startedition. Subcommands match case-insensitively, while server names must match a map
 * key exactly. A successful start, stop, reload, dodaj or usun returns true; other paths return false.
 */
public class StartCommand implements CommandExecutor {

    @Override
    public boolean onCommand(CommandSender sender, Command command, String commandLabel, String[] args) {
        if (!sender.hasPermission("sc.startedition")) {
            sender.sendMessage(MessageHelper.colored("&cBrak uprawnien"));
            return false;
        }

        if (args.length < 1) {
            sender.sendMessage(MessageHelper.colored("&8&m----&6 Zarządzanie edycją &8&m----"));
            sender.sendMessage(MessageHelper.colored("&8» &cWersja: 1.0 &8| &cCreated by: plugindev &7(invite.example)"));
            sender.sendMessage(MessageHelper.colored("&8» &7/startedition manage <tryb> <start|stop> &8- &7Zarzadza odliczaniem edycji"));
            sender.sendMessage(MessageHelper.colored("&8» &7/startedition reload &8- &7Przeladowuje config"));
            sender.sendMessage(MessageHelper.colored("&8» &7/startedition dodaj <tryb> &8- &7Dodaj swoj tryb"));
            sender.sendMessage(MessageHelper.colored("&8» &7/startedition usun <tryb> &8- &7Usun tryb"));
            sender.sendMessage(MessageHelper.colored(" "));
            sender.sendMessage(MessageHelper.colored("&8» &6Dostepne tryby&8:"));
            // Keys are listed in the map's iteration order, which for a HashMap is unspecified.
            for (String serverName : Configuration.getInstance().settings.servers.keySet()) {
                sender.sendMessage(MessageHelper.colored("&8» &7" + serverName));
            }
            sender.sendMessage(MessageHelper.colored("&8&m----&6 Zarządzanie edycją &8&m----"));
            return false;
        }
        if (args[0].equalsIgnoreCase("manage")) {
            // The length check short-circuits before args[1] is read, so a missing name and an
            // unknown name get the same not-found message. The lookup is case-sensitive:
            // "Survival" does not match a "survival" key.
            if (args.length < 2 || !Configuration.getInstance().settings.servers.keySet().contains(args[1])) {
                sender.sendMessage(MessageHelper.colored("&8» &cNie odnaleziono takiego serwera w configu."));
                return false;
            }
            if (args.length < 3) {
                sender.sendMessage(MessageHelper.colored("&8» &cBledny argument, musisz podac: Start lub Stop"));
                return false;
            }
            if (args[2].equalsIgnoreCase("start")) {
                // The reply is sent before the map changes. {SERVER} is replaced with the name as
                // typed, e.g. a template "Start: {SERVER}" with args[1] = "survival" becomes
                // "Start: survival".
                sender.sendMessage(MessageHelper.colored(MessagesConfiguration.getInstance().messages.startServer.replace("{SERVER}", args[1])));
                // The placeholder later subtracts this value from the clock, so starting an
                // already started server resets its elapsed time to zero.
                Configuration.getInstance().settings.servers.put(args[1], System.currentTimeMillis());
                // save runs before load, so the reload reads back a file that already holds the
                // new value.
                Configuration.save();
                Configuration.load();
                MessagesConfiguration.load();
                return true;
            } else if (args[2].equalsIgnoreCase("stop")) {
                sender.sendMessage(MessageHelper.colored(MessagesConfiguration.getInstance().messages.stopServer.replace("{SERVER}", args[1])));
                // 0 is the value the placeholder turns into the formatEditionEnd text instead of
                // an elapsed time.
                Configuration.getInstance().settings.servers.put(args[1], 0L);
                Configuration.save();
                Configuration.load();
                MessagesConfiguration.load();
                return true;
            }
        } else if (args[0].equalsIgnoreCase("reload")) {
            sender.sendMessage(MessageHelper.colored("&8» &aPomyslnie przeladowano config"));
            Configuration.load();
            MessagesConfiguration.load();
            return true;
        } else if (args[0].equalsIgnoreCase("dodaj")) {
            if (args.length < 2) {
                sender.sendMessage(MessageHelper.colored("&8» &cZapomniales o nazwie serwera"));
                return false;
            }
            // Rejecting an existing name keeps a second dodaj from overwriting a running server's
            // start time with 0.
            if (Configuration.getInstance().settings.servers.keySet().contains(args[1])) {
                sender.sendMessage(MessageHelper.colored("&8» &cTen serwer jest juz dodany do listy trybow."));
                return false;
            }
            sender.sendMessage(MessageHelper.colored("&8» &aDodano serwer: " + args[1] + " do listy serwerow."));
            // A new server begins stopped (0) until manage <name> start is run.
            Configuration.getInstance().settings.servers.put(args[1], 0L);
            Configuration.save();
            Configuration.load();
            return true;
        } else if (args[0].equalsIgnoreCase("usun")) {
            if (args.length < 2) {
                sender.sendMessage(MessageHelper.colored("&8» &cZapomniales o nazwie serwera"));
                return false;
            }
            if (!Configuration.getInstance().settings.servers.keySet().contains(args[1])) {
                sender.sendMessage(MessageHelper.colored("&8» &cNie odnaleziono takiego serwera w configu."));
                return false;
            }
            sender.sendMessage(MessageHelper.colored("&8» &cUsunieto serwer: " + args[1] + " z listy serwerow."));
            // Once the key is gone, the placeholder for that name returns null.
            Configuration.getInstance().settings.servers.remove(args[1]);
            Configuration.save();
            Configuration.load();
            return true;

        }
        // Reached when the first argument matches no subcommand, or when manage's third argument
        // is neither start nor stop. No message is sent in either case.
        return false;
    }

}
