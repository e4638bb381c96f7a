/*
 * Click listener with four shared instances selected by kind. Each switch branch reads one static
 * member of a fragment class, either a Companion object or an int field, into a local that is
 * never used. The View argument is ignored, so a click changes no state.
 */
package com.lorvavel.vitiaz.weather.function.recall.fragment;

import android.view.View;

public final class DtmtNewsStyleClickListener implements View.OnClickListener {

    public static final DtmtNewsStyleClickListener DTMT_1 = new DtmtNewsStyleClickListener(0);
    public static final DtmtNewsStyleClickListener NEWS_STYLE_2 = new DtmtNewsStyleClickListener(1);
    public static final DtmtNewsStyleClickListener NORMAL_STYLE_1 = new DtmtNewsStyleClickListener(2);
    public static final DtmtNewsStyleClickListener WEATHER_STYLE_4 = new DtmtNewsStyleClickListener(3);
    /**
     * Only 0, 1 and 2 have their own cases. WEATHER_STYLE_4 (3) and any other number reach the
     * default branch, which reads WeatherStyle4Fragment.DEFAULT_STATE.
     */
    public final int kind;

    public DtmtNewsStyleClickListener(int i) {
        this.kind = i;
    }

    @Override
    public final void onClick(View view) {
        // Only touches the fragment class; the click does nothing else.
        switch (this.kind) {
            case 0:
                Dtmt1Fragment.Companion companion = Dtmt1Fragment.Companion;
                break;
            case 1:
                int newsDefault = NewsStyle2Fragment.INDEX_ZERO;
                break;
            case 2:
                int normalDefault = NormalStyle1Fragment.defaultState;
                break;
            default:
                int weatherDefault = WeatherStyle4Fragment.DEFAULT_STATE;
                break;
        }
    }
}
