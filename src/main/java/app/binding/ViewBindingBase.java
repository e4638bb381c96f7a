/*
 * Abstract data-binding base that keeps a single View, given by the subclass constructor, as
 * contentView and registers no observable fields.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ViewBindingBase extends ViewDataBinding {
    @NonNull
    public final View contentView;

    public ViewBindingBase(Object _bindingComponent, View _root, View contentView) {
        super(_bindingComponent, _root, 0);
        this.contentView = contentView;
    }
}
