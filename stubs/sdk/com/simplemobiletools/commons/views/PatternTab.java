package com.simplemobiletools.commons.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * Stand-in for the Simple Mobile Tools commons pattern tab (no registry serves the library), called
 * members only: c the entered pattern's hash, hashListener receives (hash, type).
 */
public class PatternTab extends RelativeLayout {
    public interface HashListener {
        void a(String hash, int type);
    }

    public String c = "";
    public HashListener hashListener;

    public PatternTab(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
