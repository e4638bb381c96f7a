/*
 * Click listener with four shared instances told apart by kind. onClick switches on kind, and each
 * branch only reads one static member of a fragment class (a Companion object or an int) into an
 * unused local. The clicked View is left untouched.
 */
package com.lorvavel.vitiaz.weather.function.recall.fragment;

import android.view.View;

public final class Dtmt2StyleClickListener implements View.OnClickListener {

    public static final Dtmt2StyleClickListener DTMT_2 = new Dtmt2StyleClickListener(0);
    public static final Dtmt2StyleClickListener NEWS_STYLE_1 = new Dtmt2StyleClickListener(1);
    public static final Dtmt2StyleClickListener NORMAL_STYLE_2 = new Dtmt2StyleClickListener(2);
    public static final Dtmt2StyleClickListener WEATHER_STYLE_3 = new Dtmt2StyleClickListener(3);
    /**
     * Cases 0, 1 and 2 are matched explicitly. WEATHER_STYLE_3 (3), like any other value, falls to
     * the default branch and reads WeatherStyle3Fragment.
     */
    public final int kind;

    public Dtmt2StyleClickListener(int i) {
        this.kind = i;
    }

    @Override
    public final void onClick(View view) {
        // Only touches the fragment class; the click does nothing else.
        switch (this.kind) {
            case 0:
                Dtmt2Fragment.Companion companion = Dtmt2Fragment.Companion;
                break;
            case 1:
                int newsDefault = NewsStyle1Fragment.DEFAULT_VALUE;
                break;
            case 2:
                int normalDefault = NormalStyle2Fragment.DEFAULT_STYLE;
                break;
            default:
                int weatherDefault = WeatherStyle3Fragment.DEFAULT_STATE;
                break;
        }
    }
}
