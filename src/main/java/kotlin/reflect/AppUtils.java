package kotlin.reflect;

/**
 * Weekday names of the widget's days.
 */
public final class AppUtils {

    /** The short weekday name of a "yyyy-MM-dd" date. */
    public static String getWeekdayName(String date) {
        return SharedHelpers.G(date);
    }
}
