/*
 * Ad completion callback that opens the city chooser through ChooseCityActivity.startForAddCity
 * for the fragment's activity.
 */
package com.lorvavel.vitiaz.weather.home.details;

import com.lorvavel.vitiaz.weather.function.city.ChooseCityActivity;
import com.lorvavel.vitiaz.weather.main.MainActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class OpenCityChooserAction implements Function0<Unit> {

    public final AddCityNoticeFragment fragment;

    public OpenCityChooserAction(AddCityNoticeFragment addCityNoticeFragment) {
        this.fragment = addCityNoticeFragment;
    }

    @Override
    public final Unit invoke() {
        // A detached fragment returns a null activity, which fails the instanceof check, so no
        // activity starts. The callback still returns Unit.
        if (this.fragment.getActivity() instanceof MainActivity) {
            ChooseCityActivity.startForAddCity(this.fragment.getActivity());
        }
        return Unit.INSTANCE;
    }
}
