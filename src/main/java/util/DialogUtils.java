package util;

import android.app.Dialog;

/** Dialog helpers of the base dialog. */
public final class DialogUtils {
    private DialogUtils() {
    }

    /** Dismisses a shown dialog; dismiss may throw when its window is already gone. */
    public static void dismissDialog(Dialog dialog) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
