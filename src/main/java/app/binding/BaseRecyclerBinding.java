/*
 * Abstract data-binding base that pairs a RecyclerViewAtViewPager2 list with an AppCompatTextView
 * title as final public fields, set once by a subclass constructor, with no observed local fields.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.lorvavel.vitiaz.weather.widget.RecyclerViewAtViewPager2;

public abstract class BaseRecyclerBinding extends ViewDataBinding {

    @NonNull
    public final RecyclerViewAtViewPager2 recyclerView;
    @NonNull
    public final AppCompatTextView titleText;

    public BaseRecyclerBinding(Object bindingComponent, View root, RecyclerViewAtViewPager2 recyclerView, AppCompatTextView titleText) {
        super(bindingComponent, root, 0);
        this.recyclerView = recyclerView;
        this.titleText = titleText;
    }
}
