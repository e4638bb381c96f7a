/*
 * Stores index into WeatherUtil's current index, capped at the last title position. For example,
 * index 5 with 3 titles stores 2.
 */
package com.lorvavel.vitiaz.weather.util;

public final class ClampIndexTask implements Runnable {
    public final int index;

    public ClampIndexTask(int index) {
        this.index = index;
    }

    @Override
    public final void run() {
        int safeIndex = Math.min(index, WeatherUtil.INSTANCE.getTitles().size() - 1);
        WeatherUtil.INSTANCE.getCurrentIndex().set(safeIndex);
    }


}
