/*
 * Abstract data-binding base holding six views: an icon, a divider view, a frame, title and
 * content texts, and a footer LinearLayout. Each is supplied once by a subclass constructor and
 * exposed as a public final field. No observable fields are registered with ViewDataBinding, so
 * changes to these views come only from code that sets them through the fields.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ForecastBindingBase extends ViewDataBinding {
    @NonNull
    public final ImageView iconView;

    @NonNull
    public final View divider;

    @NonNull
    public final FrameLayout frameLayout;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView contentText;

    @NonNull
    public final LinearLayout footerLayout;

    public ForecastBindingBase(
            final Object _bindingComponent,
            final View _root,
            final ImageView iconView,
            final View divider,
            final FrameLayout frameLayout,
            final TextView titleText,
            final TextView contentText,
            final LinearLayout footerLayout
    ) {
        // Zero observable fields means ViewDataBinding sets up no field-change listeners for this
        // binding.
        super(_bindingComponent, _root, 0);
        this.iconView = iconView;
        this.divider = divider;
        this.frameLayout = frameLayout;
        this.titleText = titleText;
        this.contentText = contentText;
        this.footerLayout = footerLayout;
    }
}
