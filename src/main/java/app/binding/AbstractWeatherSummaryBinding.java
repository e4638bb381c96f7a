/*
 * Base binding with no observable fields that holds the views of a weather summary: a day label,
 * maximum, minimum, felt and range temperature texts, a weather state text and a weather image.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

public abstract class AbstractWeatherSummaryBinding extends ViewDataBinding {
    @NonNull
    public final TextView dayText;
    @NonNull
    public final AppCompatTextView temperatureFellText;
    @NonNull
    public final AppCompatTextView temperatureMaxText;
    @NonNull
    public final TextView temperatureMinText;
    @NonNull
    public final AppCompatTextView temperatureRangeText;
    @NonNull
    public final ImageView weatherImage;
    @NonNull
    public final TextView weatherStateText;
    public static final int variableCount = 0;

    /**
     * The parameters run day, max, min, felt, range, state, image, which is not the field
     * declaration order, so subclasses must follow this signature. The max, felt and range views
     * must be AppCompatTextView, while min and state are plain TextView.
     */
    public AbstractWeatherSummaryBinding(Object object, View view, TextView dayText, AppCompatTextView temperatureMaxText, TextView temperatureMinText, AppCompatTextView temperatureFellText, AppCompatTextView temperatureRangeText, TextView weatherStateText, ImageView weatherImage) {
        super(object, view, 0);
        this.dayText = dayText;
        this.temperatureMaxText = temperatureMaxText;
        this.temperatureMinText = temperatureMinText;
        this.temperatureFellText = temperatureFellText;
        this.temperatureRangeText = temperatureRangeText;
        this.weatherStateText = weatherStateText;
        this.weatherImage = weatherImage;
    }
}
