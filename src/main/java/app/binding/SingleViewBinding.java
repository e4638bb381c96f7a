/*
 * Wraps a layout that exposes one view, contentView, which is stored unchanged from the
 * constructor argument. No data is bound.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class SingleViewBinding extends ViewDataBinding {
    @NonNull
    public final View contentView;

    public SingleViewBinding(Object obj, View root,
         View contentView
    ) {
        super(obj, root, 0);
        this.contentView = contentView;
    }
}
