/*
 * Abstract data binding that keeps an icon image and a hint text as public final fields. It passes
 * a local field count of 0 to ViewDataBinding, so no observable fields are tracked and subclasses
 * supply the rebind logic.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class IconHintBinding extends ViewDataBinding {
    public final static int DEFAULT_FLAGS = 0;
    @NonNull
    public final ImageView icon;
    @NonNull
    public final TextView hint;

    public IconHintBinding(Object _bindingComponent, View _root, ImageView _icon,
                              TextView _hint) {
        super(_bindingComponent, _root, 0);
        this.icon = _icon;
        this.hint = _hint;
    }
}
