/*
 * Base binding for a layout that exposes no views and tracks no observable fields.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ViewOnlyBinding extends ViewDataBinding {
    public ViewOnlyBinding(Object obj, View root    ) {
        super(obj, root, 0);
    }
}
