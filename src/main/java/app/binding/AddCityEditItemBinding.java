/*
 * Abstract binding base for one row in the editable city list. It holds the custom icon
 * background, the weather icon, and the location, date, time, remind, current, low, high and
 * weather texts. A generated subclass passes the views in constructor order, and since nothing is
 * observed the row content is set directly through these fields.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.lorvavel.vitiaz.weather.function.city.AddWeatherIconPartView;

/**
 * Fields for adapter_add_city_edit_item, one city row in the edit list. No fields are observed.
 */
public abstract class AddCityEditItemBinding extends ViewDataBinding {
    @NonNull
    public final AddWeatherIconPartView iconBg;

    @NonNull
    public final ImageView iconImage;

    @NonNull
    public final TextView dateText;

    @NonNull
    public final TextView locationText;

    @NonNull
    public final TextView remindText;

    @NonNull
    public final TextView temperatureText;

    /**
     * Low and high are AppCompatTextView rather than plain TextView, so AppCompat text features on
     * them need no cast.
     */
    @NonNull
    public final AppCompatTextView lowText;

    @NonNull
    public final AppCompatTextView highText;

    @NonNull
    public final TextView timeText;

    @NonNull
    public final TextView weatherText;

    /**
     * Most arguments share the TextView type, so keep this exact order; a swap compiles and shows
     * data in the wrong view.
     */
    protected AddCityEditItemBinding(Object _bindingComponent, View _root, AddWeatherIconPartView iconBg, ImageView iconImage, TextView dateText, TextView locationText, TextView remindText, TextView temperatureText, AppCompatTextView lowText, AppCompatTextView highText, TextView timeText, TextView weatherText) {
        // Zero observable fields are reserved.
        super(_bindingComponent, _root, 0);
        this.iconBg = iconBg;
        this.iconImage = iconImage;
        this.dateText = dateText;
        this.locationText = locationText;
        this.remindText = remindText;
        this.temperatureText = temperatureText;
        this.lowText = lowText;
        this.highText = highText;
        this.timeText = timeText;
        this.weatherText = weatherText;
    }
}
