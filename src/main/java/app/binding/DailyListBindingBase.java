/*
 * Abstract data-binding base holding a RecyclerViewAtViewPager2 and two TextViews. A subclass
 * constructor hands these in once, and they stay fixed as public final fields.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.lorvavel.vitiaz.weather.widget.RecyclerViewAtViewPager2;

public abstract class DailyListBindingBase extends ViewDataBinding {
    @NonNull
    public final RecyclerViewAtViewPager2 recyclerView;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView subtitleText;

    public DailyListBindingBase(
            final Object _bindingComponent,
            final View _root,
            final RecyclerViewAtViewPager2 recyclerView,
            final TextView titleText,
            final TextView subtitleText
    ) {
        // The 0 passed to ViewDataBinding is the number of observable local fields, so none are
        // tracked.
        super(_bindingComponent, _root, 0);
        this.recyclerView = recyclerView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }
}
