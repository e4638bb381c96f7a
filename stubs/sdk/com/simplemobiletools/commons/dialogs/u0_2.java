package com.simplemobiletools.commons.dialogs;

import android.app.Activity;
import android.app.AlertDialog;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Stand-in for a Simple Mobile Tools commons storage picker dialog (no registry serves the
 * library), called members only: a is the activity, b receives the chosen storage path, c and
 * mDialog are the shown dialog. a(dialog) picks the SD card.
 */
public class u0_2 {
    public final Activity a;
    public final Function1<String, Unit> b;
    public final AlertDialog c;
    public final AlertDialog mDialog;

    public u0_2(Activity activity, AlertDialog dialog, Function1<String, Unit> callback) {
        this.a = activity;
        this.b = callback;
        this.c = dialog;
        this.mDialog = dialog;
    }

    public static void a(u0_2 dialog) {
        dialog.mDialog.dismiss();
        dialog.b.invoke(com.simplemobiletools.commons.extensions.ExtensionsKt.r(dialog.a));
    }
}
