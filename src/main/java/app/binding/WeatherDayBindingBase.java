/*
 * Abstract data-binding base holding a weather icon plus date, temperature-range and week texts,
 * all set once by a subclass constructor and read through public final fields.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class WeatherDayBindingBase extends ViewDataBinding {
    @NonNull
    public final ImageView weatherIcon;

    @NonNull
    public final TextView dateText;

    @NonNull
    public final TextView tempRangeText;

    @NonNull
    public final TextView weekText;

    /**
     * Callers must pass the views in this order; every parameter but the icon is a TextView, so
     * swapped text arguments would compile unnoticed.
     */
    public WeatherDayBindingBase(
            Object _bindingComponent,
            View _root,
            ImageView weatherIcon,
            TextView dateText,
            TextView tempRangeText,
            TextView weekText
    ) {
        super(_bindingComponent, _root, 0);
        this.weatherIcon = weatherIcon;
        this.dateText = dateText;
        this.tempRangeText = tempRangeText;
        this.weekText = weekText;
    }
}
