package com.simplemobiletools.commons.dialogs;

import android.app.Activity;

/**
 * Stand-in for a Simple Mobile Tools commons dialog that offers a link (no registry serves the
 * library), called members only: a is the activity that opens it, d the link.
 */
public class d {
    public final Activity a;
    public final String d;

    public d(Activity activity, String url) {
        this.a = activity;
        this.d = url;
    }
}
