package com.lorvavel.vitiaz.weather.home.details;

import com.lorvavel.vitiaz.weather.function.city.ChooseCityActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Runs after the add-city ad on the details tab and opens the city chooser for a result.
 */
public final class DetailAddCityAction implements Function0<Unit> {

    public final DetailsHostFragment owner;

    public DetailAddCityAction(DetailsHostFragment detailsHostFragment) {
        this.owner = detailsHostFragment;
    }

    @Override
    public final Unit invoke() {
        if (this.owner.getActivity() != null) {
            ChooseCityActivity.startForAddCity(this.owner.getActivity());
        }
        return Unit.INSTANCE;
    }
}
