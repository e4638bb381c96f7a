/*
 * Abstract data binding that exposes one FrameLayout; the 0 passed to ViewDataBinding means it
 * tracks no observed local fields.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class FrameBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout frame;

    public FrameBinding(Object bindingComponent, View root, FrameLayout frame) {
        super(bindingComponent, root, 0);
        this.frame = frame;
    }
}
