/*
 * Click listener whose behaviour is fixed by an integer type at construction. Two shared instances
 * exist, built with type 0 and type 1, so callers can reuse them instead of creating new
 * listeners.
 */
package com.lorvavel.vitiaz.weather.common.base;

import android.view.View;

import com.lorvavel.vitiaz.weather.function.recall.fragment.WeatherStyle7Fragment;

public final class ClickAction implements View.OnClickListener {
    public static final ClickAction noOpListener = new ClickAction(0);
    public static final ClickAction refreshListener = new ClickAction(1);
    /**
     * Chooses the onClick branch: 0 returns at once, and any other value takes the default branch.
     */
    public final int type;

    public ClickAction(int i) {
        this.type = i;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                return;
            default:
                int i = WeatherStyle7Fragment.ZERO_INDEX;
                return;
        }
    }
}
