package com.simplemobiletools.commons.dialogs;

import android.view.View;
import android.widget.TextView;
import kotlin.jvm.internal.Ref;

/**
 * Stand-in for a Simple Mobile Tools commons choice dialog (no registry serves the library), called
 * members only: a(dialog, selected, view) stores the clicked view's text as the selection.
 */
public class u_2 {
    public static void a(u_2 dialog, Ref.ObjectRef selected, View view) {
        selected.element = view instanceof TextView ? ((TextView) view).getText().toString() : view.getTag();
    }
}
