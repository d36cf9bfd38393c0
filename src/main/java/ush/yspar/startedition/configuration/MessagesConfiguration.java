/*
 * Keeps the chat message templates, written with & color codes, in a static instance read through
 * Configuration.read; load(String) stores the path that load() later reuses. A missing file gives
 * the defaults below, and keys missing from the file keep their defaults. It has no save; toFile
 * writes to whatever path it is given.
 */
package ush.yspar.startedition.configuration;

import java.io.File;

public class MessagesConfiguration {

    private static MessagesConfiguration instance;
    private static String path;

    public Messages messages = new Messages();

    public static class Messages {
        public String startServer = "&8» &aRozpoczeto edycje na serwerze &6{SERVER}";
        public String stopServer = "&8» &cZakonczono edycje na serwerze &6{SERVER}";
        public String formatEditionEnd = "&cEdycja zakonczona";
    }

    public static void init(File folder) {
        folder.mkdirs();
    }

    public static void load(String path) {
        MessagesConfiguration.path = path;
        instance = Configuration.read(path, MessagesConfiguration.class);
    }

    public static void load() {
        load(path);
    }

    public static MessagesConfiguration getInstance() {
        return instance;
    }

    public void toFile(String path) {
        Configuration.write(path, this);
    }

}
