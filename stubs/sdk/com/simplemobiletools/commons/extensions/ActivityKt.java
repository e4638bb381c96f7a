package com.simplemobiletools.commons.extensions;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

/**
 * Stand-in for the Simple Mobile Tools commons activity extensions (no registry serves the
 * library), called members only: r(activity, url) opens a link in the browser.
 */
public final class ActivityKt {

    public static void r(Activity activity, String url) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }
}
