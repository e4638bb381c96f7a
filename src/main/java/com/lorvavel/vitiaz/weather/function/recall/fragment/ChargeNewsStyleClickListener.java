/*
 * Click listener with three shared instances that differ only in kind. onClick switches on kind,
 * and each branch reads one static value from a fragment class into a local that is then dropped.
 * No view state changes and the clicked View is never used.
 */
package com.lorvavel.vitiaz.weather.function.recall.fragment;

import android.view.View;

public final class ChargeNewsStyleClickListener implements View.OnClickListener {

    public static final ChargeNewsStyleClickListener CHARGE = new ChargeNewsStyleClickListener(0);
    public static final ChargeNewsStyleClickListener NEWS_STYLE_3 = new ChargeNewsStyleClickListener(1);
    public static final ChargeNewsStyleClickListener WEATHER_STYLE_5 = new ChargeNewsStyleClickListener(2);
    /**
     * Any value other than 0 and 1 takes the default branch, so WEATHER_STYLE_5 (2) and any new
     * number read WeatherStyle5Fragment.
     */
    public final int kind;

    public ChargeNewsStyleClickListener(int i) {
        this.kind = i;
    }

    @Override
    public final void onClick(View view) {
        // Only touches the fragment class; the click does nothing else.
        switch (this.kind) {
            case 0:
                int chargeDefault = ChargeOtsFragment.DEFAULT_VALUE;
                break;
            case 1:
                int newsDefault = NewsStyle3Fragment.DEFAULT_STYLE;
                break;
            default:
                int weatherDefault = WeatherStyle5Fragment.defaultIndex;
                break;
        }
    }
}
