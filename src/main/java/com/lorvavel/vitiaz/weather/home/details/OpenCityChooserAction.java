package com.lorvavel.vitiaz.weather.home.details;

import com.lorvavel.vitiaz.weather.function.city.ChooseCityActivity;
import com.lorvavel.vitiaz.weather.main.MainActivity;

import functions.Callback;

/**
 * Opens the city chooser in add mode once the standalone ad flow calls back.
 */
public final class OpenCityChooserAction implements Callback {

    public final AddCityNoticeFragment fragment;

    public OpenCityChooserAction(AddCityNoticeFragment addCityNoticeFragment) {
        this.fragment = addCityNoticeFragment;
    }

    @Override
    public final Object invoke() {
        // Nothing happens if by then the fragment has no MainActivity host or is detached.
        if (this.fragment.getActivity() instanceof MainActivity) {
            ChooseCityActivity.startForAddCity(this.fragment.getActivity());
        }
        return null;
    }
}
