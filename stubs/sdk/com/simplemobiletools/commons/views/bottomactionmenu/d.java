package com.simplemobiletools.commons.views.bottomactionmenu;

import android.widget.PopupWindow;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Stand-in for the Simple Mobile Tools commons bottom action menu popup (no registry serves it),
 * called members only: a receives the clicked item, b is the shown popup.
 */
public class d {
    public final Function1<b_2, Unit> a;
    public final PopupWindow b;

    public d(Function1<b_2, Unit> onItemClick, PopupWindow popup) {
        this.a = onItemClick;
        this.b = popup;
    }
}
