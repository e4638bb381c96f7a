package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Base exposing a single LinearLayout, with zero observable fields passed to ViewDataBinding.
 */
public abstract class LinearBindingBase extends ViewDataBinding {
    @NonNull
    public final LinearLayout rootLayout;

    public LinearBindingBase(Object _bindingComponent, View _root, LinearLayout rootLayout) {
        super(_bindingComponent, _root, 0);
        this.rootLayout = rootLayout;
    }
}
