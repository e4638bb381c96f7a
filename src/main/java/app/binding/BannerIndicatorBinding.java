/*
 * Abstract data binding for a banner layout that keeps an indicator view, a title text and a
 * banner pager as public final fields, set once in the constructor. It passes a local field count
 * of 0 to ViewDataBinding, so no observable fields are tracked and a subclass must supply the
 * dirty-flag methods.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.zhpan.bannerview.BannerViewPager;
import com.zhpan.indicator.IndicatorView;

public abstract class BannerIndicatorBinding extends ViewDataBinding {
    public final static int DEFAULT_FLAGS = 0;
    @NonNull
    public final IndicatorView indicatorView;
    @NonNull
    public final AppCompatTextView titleText;
    @NonNull
    public final BannerViewPager bannerPager;

    public BannerIndicatorBinding(Object _bindingComponent, View _root, IndicatorView _indicatorView,
                                     AppCompatTextView _titleText, BannerViewPager _bannerPager) {
        super(_bindingComponent, _root, 0);
        this.indicatorView = _indicatorView;
        this.titleText = _titleText;
        this.bannerPager = _bannerPager;
    }
}
