/*
 * A RecallHostActivity whose window is allowed to show over the lock screen.
 */
package com.lorvavel.vitiaz.weather.function.recall;

import android.os.Build;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

/**
 * 可在锁屏界面上显示的页面
 */
public final class RecallHostActivityAbove extends RecallHostActivity {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // API 27 and above use setShowWhenLocked, and older releases add the window flag instead.
        // The two branches together cover every SDK level.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
            setShowWhenLocked(true);
        } else if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.O) {
            Window window = getWindow();
            if (window != null) {
                window.addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
            }
        }


    }
}
