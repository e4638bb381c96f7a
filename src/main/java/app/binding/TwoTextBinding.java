/*
 * Exposes two text views of a layout as public final fields, set once by the constructor. A
 * concrete subclass finds the views, and no data is bound here.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class TwoTextBinding extends ViewDataBinding {
    @NonNull
    public final TextView primaryText;
    @NonNull
    public final TextView secondaryText;

    public TwoTextBinding(Object obj, View root,
         TextView primaryText,
         TextView secondaryText
    ) {
        super(obj, root, 0);
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
    }
}
