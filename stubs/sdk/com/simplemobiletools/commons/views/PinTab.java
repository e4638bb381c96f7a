package com.simplemobiletools.commons.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * Stand-in for the Simple Mobile Tools commons PIN entry tab (no registry serves the library),
 * called members only: e(digit) appends a key to the entered PIN.
 */
public class PinTab extends LinearLayout {
    public String pin = "";

    public PinTab(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void e(String digit) {
        if (pin.length() < 10) {
            pin += digit;
        }
    }
}
