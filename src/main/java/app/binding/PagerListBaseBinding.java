/*
 * Base for layouts built around a single RecyclerViewAtViewPager2: it keeps that view in pagerList
 * and passes 0 observable local fields to ViewDataBinding.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.lorvavel.vitiaz.weather.widget.RecyclerViewAtViewPager2;

public abstract class PagerListBaseBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerViewAtViewPager2 pagerList;

    public PagerListBaseBinding(Object _bindingComponent, View _root,
            RecyclerViewAtViewPager2 pagerList) {
        super(_bindingComponent, _root, 0);
        this.pagerList = pagerList;
    }
}
