package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Data-binding base that exposes one FrameLayout to its subclasses.
 */
public abstract class FrameLayoutBindingBase extends ViewDataBinding {
    @NonNull
    public final FrameLayout frameLayout;

    public FrameLayoutBindingBase(Object _bindingComponent, View _root, FrameLayout frameLayout) {
        // Zero local observable fields, so nothing here is watched for changes.
        super(_bindingComponent, _root, 0);
        this.frameLayout = frameLayout;
    }
}
