package com.lorvavel.vitiaz.weather.function.splash;

import androidx.recyclerview.widget.GridLayoutManager;

/**
 * Returning 2 fills a row only when the grid's span count is 2.
 */
public final class GridSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    // The first two items take the full row width
    @Override // androidx.recyclerview.widget.GridLayoutManager.SpanSizeLookup
    public final int getSpanSize(int position) {
        return position < 2 ? 2 : 1;
    }
}
