/*
 * Keeps the plug-in's settings, a map from server name to a long, in one static instance that Gson
 * reads from and writes to a pretty-printed JSON file. load(String) remembers the path and
 * replaces the instance, and load() and save() reuse that path, so load(String) must run first.
 * read and write are shared with MessagesConfiguration.
 */
package ush.yspar.startedition.configuration;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

public class Configuration {

    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().disableHtmlEscaping().create();
    private static Configuration instance;
    private static String path;

    public Settings settings = new Settings();

    public static class Settings {
        public HashMap<String, Long> servers = new HashMap<>();
    }

    public static void init(File folder) {
        folder.mkdirs();
    }

    public static void load(String path) {
        Configuration.path = path;
        instance = read(path, Configuration.class);
    }

    public static void load() {
        load(path);
    }

    public static void save() {
        instance.toFile(path);
    }

    public static Configuration getInstance() {
        return instance;
    }

    public void toFile(String path) {
        write(path, this);
    }

    static <T> T read(String path, Class<T> type) {
        try {
            Path file = Path.of(path);
            // A missing file is parsed as {}, so the object keeps its field defaults (for example
            // an empty servers map); the file itself is not created here.
            return GSON.fromJson(Files.exists(file) ? Files.readString(file) : "{}", type);
        } catch (IOException e) {
            // The I/O error is wrapped as unchecked so that callers need no throws clause.
            throw new UncheckedIOException(e);
        }
    }

    static void write(String path, Object value) {
        try {
            Files.writeString(Path.of(path), GSON.toJson(value));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

}
