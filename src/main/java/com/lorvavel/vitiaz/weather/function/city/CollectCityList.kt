package com.lorvavel.vitiaz.weather.function.city

/**
 * The index found in editAdapter is also used for cityAdapter, so both must list cities in the
 * same order.
 */
suspend fun AddWeatherFragment.collectCityList() {
    model.cityUpdateFlow.collect {
        // Replace the first city with the same unique code in both adapters
        for ((i, bean) in editAdapter.data.withIndex()) {
            if (bean.uniqueCode == it.uniqueCode) {
                editAdapter.set(i, it);
                cityAdapter.set(i, it)
                break;
            }
        }
    }
}
