package app.util;

/**
 * The text of a duration in minutes.
 */
public final class DurationFormatter {

    private DurationFormatter() {
    }

    /**
     * 30 gives "30min", 120 gives "2h" and 90 gives "1h30min".
     */
    public static String formatMinutes(int minutes) {
        int hours = minutes / 60;
        int rest = minutes % 60;
        if (hours == 0) {
            return rest + "min";
        }
        return rest == 0 ? hours + "h" : hours + "h" + rest + "min";
    }
}
