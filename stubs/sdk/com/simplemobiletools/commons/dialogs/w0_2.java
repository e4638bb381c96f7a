package com.simplemobiletools.commons.dialogs;

import android.app.AlertDialog;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Stand-in for a Simple Mobile Tools commons message dialog (no registry serves the library),
 * called members only: a() closes it and runs its callback.
 */
public class w0_2 {
    private final AlertDialog dialog;
    private final Function0<Unit> callback;

    public w0_2(AlertDialog dialog, Function0<Unit> callback) {
        this.dialog = dialog;
        this.callback = callback;
    }

    public void a() {
        dialog.dismiss();
        callback.invoke();
    }
}
