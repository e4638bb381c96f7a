package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zhpan.bannerview.BannerViewPager;
import com.zhpan.bannerview.indicator.DrawableIndicator;

/**
 * Plain view binding that holds views found elsewhere. It has no variables, observers or dirty
 * flags.
 */
public final class BannerIndicatorBinding2 implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final DrawableIndicator indicator;

  @NonNull
  public final BannerViewPager viewPager;

  public BannerIndicatorBinding2(@NonNull ConstraintLayout rootView,
      @NonNull DrawableIndicator indicator, @NonNull BannerViewPager viewPager) {
    this.rootView = rootView;
    this.indicator = indicator;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
