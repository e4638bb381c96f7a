/*
 * LocationViewModel subclass that adds no members and inherits all its behaviour.
 */
package com.lorvavel.vitiaz.weather.function.ai;

import com.lorvavel.vitiaz.weather.common.base.LocationViewModel;

public final class AiViewModel extends LocationViewModel {
}
