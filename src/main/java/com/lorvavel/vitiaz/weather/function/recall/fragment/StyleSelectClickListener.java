/*
 * Click listener with two shared instances chosen by kind. Each branch reads an initial value from
 * one fragment class into an unused local, and the View is ignored.
 */
package com.lorvavel.vitiaz.weather.function.recall.fragment;

import android.view.View;

public final class StyleSelectClickListener implements View.OnClickListener {

    public static final StyleSelectClickListener AI_STYLE = new StyleSelectClickListener(0);
    public static final StyleSelectClickListener WEATHER_STYLE = new StyleSelectClickListener(1);
    /**
     * Only 0 is matched. WEATHER_STYLE (1) and any other value read WeatherStyle6Fragment.
     */
    public final int kind;

    public StyleSelectClickListener(int i) {
        this.kind = i;
    }

    @Override
    public final void onClick(View view) {
        // Only touches the fragment class; the click does nothing else.
        switch (this.kind) {
            case 0:
                // This branch goes through a getter on the Companion object rather than a static
                // field.
                int aiInitialState = AIStyle1Fragment.Companion.getINITIAL_INDEX();
                break;
            default:
                int weatherInitialState = WeatherStyle6Fragment.INITIAL_STATE;
                break;
        }
    }
}
