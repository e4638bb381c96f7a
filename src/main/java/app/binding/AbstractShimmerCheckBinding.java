/*
 * Base binding with no observable fields that holds a ShimmerLayout, a CheckBox and its TextView
 * label. A subclass constructor supplies them in the order shimmer layout, check box, label, and
 * each field is final and marked non-null.
 */
package app.binding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.lorvavel.vitiaz.weather.widget.shimmerlayout.ShimmerLayout;

public abstract class AbstractShimmerCheckBinding extends ViewDataBinding {
    @NonNull
    public final CheckBox checkBox;
    @NonNull
    public final TextView label;
    @NonNull
    public final ShimmerLayout shimmerLayout;

    public AbstractShimmerCheckBinding(Object object, View view, ShimmerLayout shimmerLayout, CheckBox checkBox, TextView label) {
        super(object, view, 0);
        this.shimmerLayout = shimmerLayout;
        this.checkBox = checkBox;
        this.label = label;
    }
}
