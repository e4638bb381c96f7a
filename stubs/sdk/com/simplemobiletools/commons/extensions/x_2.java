package com.simplemobiletools.commons.extensions;

import android.view.View;

/**
 * Stand-in for a Simple Mobile Tools commons view extension (the library is served by no registry
 * here), under the name the app calls: b(view) makes the view visible.
 */
public final class x_2 {

    public static void b(View view) {
        view.setVisibility(View.VISIBLE);
    }
}
