/*
 * Formats a millisecond duration as days, hours, minutes and optionally seconds, truncating rather
 * than rounding.
 */
package ush.yspar.startedition.helper;

public class TimeHelper {

    private static final String[] UNITS = {"d", "h", "m", "s"};

    public static String durationToString(long millis, boolean seconds) {
        long[] values = {millis / 86400000, millis / 3600000 % 24, millis / 60000 % 60, millis / 1000 % 60};
        int last = seconds ? 3 : 2;
        StringBuilder text = new StringBuilder();
        for (int i = 0; i <= last; i++) {
            // Leading zero units are skipped, but the last unit always prints: 3600000 gives 1h 0m
            // 0s, and 0 gives 0s.
            if (text.length() > 0 || values[i] > 0 || i == last) {
                text.append(values[i]).append(UNITS[i]).append(' ');
            }
        }
        return text.toString().trim();
    }

}
