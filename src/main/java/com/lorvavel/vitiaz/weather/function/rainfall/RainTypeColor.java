/*
 * Lists precipitation kinds, each with an explicit index from 0 to 4 that matches its declaration
 * order.
 */
package com.lorvavel.vitiaz.weather.function.rainfall;

public enum RainTypeColor {
    RAIN(0),
    SLEET(1),
    MIXED(2),
    SNOW(3),
    NULL(4);

    private int index;

    RainTypeColor(int index) {
        this.index = index;
    }

    public int getIndex() {
        return index;
    }
}
