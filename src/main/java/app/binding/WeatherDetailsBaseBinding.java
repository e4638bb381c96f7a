package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Base for the unit settings dialog; its views are not exposed as fields.
 */
public abstract class WeatherDetailsBaseBinding extends ViewDataBinding {
    protected WeatherDetailsBaseBinding(Object _bindingComponent, View _root) {
        super(_bindingComponent, _root, 0);
    }
}
