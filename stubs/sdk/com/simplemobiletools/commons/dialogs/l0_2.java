package com.simplemobiletools.commons.dialogs;

import android.app.Activity;
import android.app.AlertDialog;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Stand-in for a Simple Mobile Tools commons confirmation dialog (no registry serves the library),
 * called members only: a is the owning activity, a(confirmed) closes the dialog and reports.
 */
public class l0_2 {
    public final Activity a;
    public final AlertDialog c;
    private final Function1<Boolean, Unit> callback;

    public l0_2(Activity activity, AlertDialog dialog, Function1<Boolean, Unit> callback) {
        this.a = activity;
        this.c = dialog;
        this.callback = callback;
    }

    public void a(boolean confirmed) {
        c.dismiss();
        callback.invoke(confirmed);
    }
}
