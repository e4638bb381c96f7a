package com.simplemobiletools.commons.extensions;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Environment;
import java.io.File;

/**
 * Stand-in for the Simple Mobile Tools commons context extensions (no registry serves the
 * library), called members only: g the theme's text colour, l the internal storage path, r the
 * SD card path (empty when there is none).
 */
public final class ContextKt {

    public static int g(Context context) {
        TypedArray values = context.obtainStyledAttributes(new int[] {android.R.attr.textColorPrimary});
        int color = values.getColor(0, 0xFF000000);
        values.recycle();
        return color;
    }

    public static String l(Context context) {
        return Environment.getExternalStorageDirectory().getAbsolutePath();
    }

    public static String r(Context context) {
        File[] dirs = context.getExternalFilesDirs(null);
        for (File dir : dirs) {
            if (dir != null && Environment.isExternalStorageRemovable(dir)) {
                String path = dir.getAbsolutePath();
                int android = path.indexOf("/Android/");
                return android > 0 ? path.substring(0, android) : path;
            }
        }
        return "";
    }
}
