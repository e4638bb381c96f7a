/*
 * Abstract data-binding base that exposes a FrameLayout container and a VerticalSwitchTextView as
 * final public fields. The subclass constructor supplies both views, and the base observes no
 * local fields.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.lorvavel.vitiaz.weather.widget.VerticalSwitchTextView;

public abstract class BaseSwitchTextBinding extends ViewDataBinding {

    public static final int DEFAULT_FLAG = 0;

    @NonNull
    public final FrameLayout container;
    @NonNull
    public final VerticalSwitchTextView switchTextView;

    public BaseSwitchTextBinding(Object bindingComponent, View root, FrameLayout container, VerticalSwitchTextView switchTextView) {
        super(bindingComponent, root, 0);
        this.container = container;
        this.switchTextView = switchTextView;
    }
}
