/*
 * Holds direct references to ten views of a weather-icon layout so that callers can reach them
 * without lookups. A concrete subclass passes the views to the constructor, which stores each one
 * in a public final field. The class declares no variables, expressions or listeners of its own.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.lorvavel.vitiaz.weather.function.city.AddWeatherIconPartView;

public abstract class AddWeatherIconBinding extends ViewDataBinding {
    @NonNull
    public final AddWeatherIconPartView addWeatherIconPart;
    @NonNull
    public final ImageView iconImage;
    @NonNull
    public final TextView primaryText;
    @NonNull
    public final AppCompatTextView secondaryText;
    @NonNull
    public final TextView tertiaryText;
    @NonNull
    public final TextView quaternaryText;
    @NonNull
    public final AppCompatTextView actionText;
    @NonNull
    public final AppCompatTextView cancelText;
    @NonNull
    public final TextView hintText;
    @NonNull
    public final TextView footnoteText;

    public AddWeatherIconBinding(Object obj, View root,
         AddWeatherIconPartView addWeatherIconPart,
         ImageView iconImage,
         TextView primaryText,
         AppCompatTextView secondaryText,
         TextView tertiaryText,
         TextView quaternaryText,
         AppCompatTextView actionText,
         AppCompatTextView cancelText,
         TextView hintText,
         TextView footnoteText
    ) {
        // Passing 0 tells ViewDataBinding that this layout has no observable local fields, so no
        // slots are reserved for watching them.
        super(obj, root, 0);
        this.addWeatherIconPart = addWeatherIconPart;
        this.iconImage = iconImage;
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
        this.tertiaryText = tertiaryText;
        this.quaternaryText = quaternaryText;
        this.actionText = actionText;
        this.cancelText = cancelText;
        this.hintText = hintText;
        this.footnoteText = footnoteText;
    }
}
