/*
 * Abstract binding base for one city card in the add-city guide. It holds the weather icon and the
 * city name, country, temperature range, time and weather texts; isbnText and publisherText carry
 * the city and country despite their names. Views arrive positionally, and no field is observed.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Fields for item_guide_add_city_layout_style, one city card: isbnText is tv_city_name, publisherText tv_country,
 * temperatureText tv_temp_range, dateText tv_time. No fields are observed.
 */
public abstract class CityWeatherBaseBinding extends ViewDataBinding {
    @NonNull
    public final ImageView iconImage;

    @NonNull
    public final TextView isbnText;

    @NonNull
    public final TextView publisherText;

    @NonNull
    public final TextView temperatureText;

    @NonNull
    public final TextView dateText;

    @NonNull
    public final TextView weatherText;

    /**
     * Five TextViews follow one another here, so their order must match the subclass's call
     * exactly.
     */
    protected CityWeatherBaseBinding(Object _bindingComponent, View _root, ImageView iconImage, TextView isbnText, TextView publisherText, TextView temperatureText, TextView dateText, TextView weatherText) {
        // Zero observable fields are reserved.
        super(_bindingComponent, _root, 0);
        this.iconImage = iconImage;
        this.isbnText = isbnText;
        this.publisherText = publisherText;
        this.temperatureText = temperatureText;
        this.dateText = dateText;
        this.weatherText = weatherText;
    }
}
