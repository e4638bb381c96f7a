/*
 * Abstract binding base for one day column of a forecast strip. It holds the day and night icons,
 * the date, high and low temperatures, the day label and the column's custom background view; a
 * subclass finds the views and passes them in constructor order.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.lorvavel.vitiaz.weather.widget.BgDetailForecastColumnView;

/**
 * Fields for item_days_weather, one day column: the day icon is iv_max_weather_state, the night icon
 * iv_weather_state, the day label tv_week. No fields are observed.
 */
public abstract class AbstractForecastColumnBinding extends ViewDataBinding {
    @NonNull
    public final ImageView dayIcon;

    @NonNull
    public final ImageView nightIcon;

    @NonNull
    public final TextView dateText;

    @NonNull
    public final TextView maxTempText;

    @NonNull
    public final TextView minTempText;

    @NonNull
    public final TextView dayLabel;

    /**
     * Custom column view, passed in last after all the texts.
     */
    @NonNull
    public final BgDetailForecastColumnView forecastColumn;

    /**
     * Four of the arguments are TextViews in a row, so a swapped order still compiles but shows
     * the high, low, date or label in the wrong place.
     */
    protected AbstractForecastColumnBinding(Object _bindingComponent, View _root, ImageView dayIcon, ImageView nightIcon, TextView dateText, TextView maxTempText, TextView minTempText, TextView dayLabel, BgDetailForecastColumnView forecastColumn) {
        // No observable fields are tracked, hence the count of 0.
        super(_bindingComponent, _root, 0);
        this.dayIcon = dayIcon;
        this.nightIcon = nightIcon;
        this.dateText = dateText;
        this.maxTempText = maxTempText;
        this.minTempText = minTempText;
        this.dayLabel = dayLabel;
        this.forecastColumn = forecastColumn;
    }
}
