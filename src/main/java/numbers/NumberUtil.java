package numbers;

/** Number helpers of the temperature texts. */
public final class NumberUtil {

    /** The value rounded to the nearest whole number (halves up). */
    public static long round(double value) {
        return Math.round(value);
    }
}
