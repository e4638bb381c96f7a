package com.simplemobiletools.commons.views;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * Stand-in for the Simple Mobile Tools commons biometric tab (no registry serves the library),
 * called members only: d(tab) opens the system security settings.
 */
public class BiometricIdTab extends RelativeLayout {
    public BiometricIdTab(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public static void d(BiometricIdTab tab) {
        tab.getContext().startActivity(new Intent("android.settings.SECURITY_SETTINGS"));
    }
}
