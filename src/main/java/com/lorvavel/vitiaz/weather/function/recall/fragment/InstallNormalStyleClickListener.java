/*
 * Click listener with three shared instances keyed by kind. onClick picks one fragment class by
 * kind and copies one of its static int values into a local that is discarded. The clicked View is
 * not read.
 */
package com.lorvavel.vitiaz.weather.function.recall.fragment;

import android.view.View;

public final class InstallNormalStyleClickListener implements View.OnClickListener {

    public static final InstallNormalStyleClickListener INSTALL = new InstallNormalStyleClickListener(0);
    public static final InstallNormalStyleClickListener NORMAL_STYLE_3 = new InstallNormalStyleClickListener(1);
    public static final InstallNormalStyleClickListener WEATHER_STYLE_2 = new InstallNormalStyleClickListener(2);
    /**
     * 0 and 1 are matched. WEATHER_STYLE_2 (2) and every other value go to the default branch and
     * read WeatherStyle2Fragment.
     */
    public final int kind;

    public InstallNormalStyleClickListener(int i) {
        this.kind = i;
    }

    @Override
    public final void onClick(View view) {
        // Only touches the fragment class; the click does nothing else.
        switch (this.kind) {
            case 0:
                int installDefault = InstallFragment.INDEX_DEFAULT;
                break;
            case 1:
                int normalFlag = NormalStyle3Fragment.ZERO_FLAG;
                break;
            default:
                int weatherInitialState = WeatherStyle2Fragment.INITIAL_STATE;
                break;
        }
    }
}
