/*
 * Holds a frame, a linear layout and a divider view for one layout binding, each final and
 * non-null, and tells ViewDataBinding there are zero observable fields; a concrete subclass
 * supplies the views it finds in the inflated tree.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class AbstractFrameLinearBinding extends ViewDataBinding {
    @NonNull
    public final View divider;
    @NonNull
    public final FrameLayout frameLayout;
    @NonNull
    public final LinearLayout linearLayout;

    public AbstractFrameLinearBinding(Object object, View view, FrameLayout frameLayout, LinearLayout linearLayout, View divider) {
        super(object, view, 0);
        this.frameLayout = frameLayout;
        this.linearLayout = linearLayout;
        this.divider = divider;
    }
}
