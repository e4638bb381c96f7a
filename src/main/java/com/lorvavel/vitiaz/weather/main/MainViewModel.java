/*
 * View model for the main screen. It adds nothing to the location behavior inherited from
 * LocationViewModel.
 */
package com.lorvavel.vitiaz.weather.main;

import com.lorvavel.vitiaz.weather.common.base.LocationViewModel;

public final class MainViewModel extends LocationViewModel {
}
