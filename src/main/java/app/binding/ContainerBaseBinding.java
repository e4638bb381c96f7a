/*
 * Base for layouts with a ConstraintLayout root and a divider view: it stores both as final fields
 * and declares no observable local fields to ViewDataBinding.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class ContainerBaseBinding extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final View divider;

    public ContainerBaseBinding(Object _bindingComponent, View _root,
            ConstraintLayout rootLayout, View divider) {
        super(_bindingComponent, _root, 0);
        this.rootLayout = rootLayout;
        this.divider = divider;
    }
}
