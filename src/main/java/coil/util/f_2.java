package coil.util;

/**
 * The build's environment switches. n(): this build runs with its own servers and tools: the remote
 * policy is fetched, the service base URL is the main one, crash reporting and the diagnostics
 * report are on (the one build made here is such a build). m(): the second diagnostics switch, off.
 */
public final class f_2 {
    private f_2() {
    }

    public static boolean n() {
        return true;
    }

    public static boolean m() {
        return false;
    }

    /** The drawable resource id tinted with color. */
    public static android.graphics.drawable.Drawable f(android.content.res.Resources resources, int id, int color) {
        android.graphics.drawable.Drawable drawable = resources.getDrawable(id, null).mutate();
        drawable.setTint(color);
        return drawable;
    }
}
