package com.lorvavel.vitiaz.weather.function.city

/**
 * The index found in editAdapter is also used for cityAdapter, so both must list cities in the
 * same order.
 */
suspend fun AddWeatherFragment.collectCityList() {
    viewModel.entityFlow.collect {
        // Replace the first city with the same unique code in both adapters
        for ((i, bean) in editAdapter.data.withIndex()) {
            if ((bean as AddWeatherBean).uniqueCode == it.uniqueCode) {
                editAdapter.setData(i, it);
                cityAdapter.setData(i, it)
                break;
            }
        }
    }
}
