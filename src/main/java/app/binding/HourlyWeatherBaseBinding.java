/*
 * Holds the views of one hourly weather row as final fields, so code holding the binding reaches
 * them without lookups. The class is abstract and its constructor protected: a subclass finds the
 * views and passes each one in.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.ViewDataBinding;

/**
 * Fields for item_weather_72_hour, one hour row: tvRain is the summary tv_prec, tvRainValue the card
 * value, tvPrecipChance fills tv_cloud_cover_value. No fields are observed.
 */
public abstract class HourlyWeatherBaseBinding extends ViewDataBinding {
    /**
     * A ConstraintLayout Group, so changing its visibility applies to every view it references and
     * shows or hides them together.
     */
    @NonNull
    public final Group cards;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final TextView tvPrecipChance;

    @NonNull
    public final TextView tvFeelsLike;

    @NonNull
    public final TextView tvHumidity;

    /**
     * Typed AppCompatTextView, unlike the other text fields, so AppCompat-specific methods can be
     * called on it without a cast.
     */
    @NonNull
    public final AppCompatTextView tvRain;

    @NonNull
    public final TextView tvRainValue;

    @NonNull
    public final TextView tvPressure;

    @NonNull
    public final TextView tvTemperature;

    @NonNull
    public final TextView tvTemperatureUnit;

    @NonNull
    public final TextView tvTime;

    @NonNull
    public final TextView tvWind;

    /**
     * Assigns the fields in parameter order. Nine of the twelve views share the TextView type, so
     * a subclass that swaps two of those arguments compiles and silently fills the wrong views.
     */
    protected HourlyWeatherBaseBinding(Object _bindingComponent, View _root, Group cards, ImageView icon, TextView tvPrecipChance, TextView tvFeelsLike, TextView tvHumidity, AppCompatTextView tvRain, TextView tvRainValue, TextView tvPressure, TextView tvTemperature, TextView tvTemperatureUnit, TextView tvTime, TextView tvWind) {
        super(_bindingComponent, _root, 0);
        this.cards = cards;
        this.icon = icon;
        this.tvPrecipChance = tvPrecipChance;
        this.tvFeelsLike = tvFeelsLike;
        this.tvHumidity = tvHumidity;
        this.tvRain = tvRain;
        this.tvRainValue = tvRainValue;
        this.tvPressure = tvPressure;
        this.tvTemperature = tvTemperature;
        this.tvTemperatureUnit = tvTemperatureUnit;
        this.tvTime = tvTime;
        this.tvWind = tvWind;
    }
}
