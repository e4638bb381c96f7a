/*
 * A static wrapper that passes its arguments straight to Toast.makeText and returns the toast
 * without showing it.
 */
package toast;

import android.content.Context;
import android.widget.Toast;

/**
 * Makes the cleaner's toasts.
 */
public final class ToastFactory {
    private ToastFactory() {
    }

    public static Toast makeText(Context context, CharSequence text, int duration) {
        return Toast.makeText(context, text, duration);
    }
}
