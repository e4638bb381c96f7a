/*
 * Abstract data binding that exposes the views of a results layout to subclasses: a divider, a
 * ConstraintLayout Group, a network state view, a RecyclerView, an animated result text, and title
 * and subtitle text views. It passes 0 to ViewDataBinding, so it tracks no observed local fields.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.lorvavel.vitiaz.weather.function.recall.result.RecallResultAnimTextView;
import com.lorvavel.vitiaz.weather.widget.GuideNetworkStateView;

public abstract class RecallResultBinding extends ViewDataBinding {
    @NonNull
    public final View divider;
    @NonNull
    public final Group group;
    @NonNull
    public final GuideNetworkStateView networkStateView;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final RecallResultAnimTextView resultText;
    @NonNull
    public final TextView titleView;
    @NonNull
    public final TextView subtitleView;

    /**
     * Parameters are positional; titleView and subtitleView share a type and would compile if
     * swapped, and divider accepts any View.
     */
    public RecallResultBinding(Object bindingComponent,
            View root, View divider, Group group,
            GuideNetworkStateView networkStateView,
            RecyclerView recyclerView,
            RecallResultAnimTextView resultText,
            TextView titleView,
            TextView subtitleView) {
        super(bindingComponent, root, 0);
        this.divider = divider;
        this.group = group;
        this.networkStateView = networkStateView;
        this.recyclerView = recyclerView;
        this.resultText = resultText;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
    }
}
