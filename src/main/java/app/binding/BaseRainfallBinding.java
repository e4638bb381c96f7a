/*
 * Abstract data-binding base for a rainfall block: a RainfallProbabilityView, value, unit and
 * label text views, and their LinearLayout container, stored as final public fields. A subclass
 * finds these views in the inflated layout and hands them to the constructor in that order.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.lorvavel.vitiaz.weather.home.widget.RainfallProbabilityView;

public abstract class BaseRainfallBinding extends ViewDataBinding {

    @NonNull
    public final RainfallProbabilityView rainfallView;
    @NonNull
    public final TextView valueText;
    @NonNull
    public final TextView unitText;
    @NonNull
    public final TextView labelText;
    @NonNull
    public final LinearLayout container;

    public BaseRainfallBinding(Object bindingComponent, View root, RainfallProbabilityView rainfallView, TextView valueText, TextView unitText, TextView labelText, LinearLayout container) {
        // With zero observed local fields, no observable change can trigger a rebind through this
        // base.
        super(bindingComponent, root, 0);
        this.rainfallView = rainfallView;
        this.valueText = valueText;
        this.unitText = unitText;
        this.labelText = labelText;
        this.container = container;
    }
}
