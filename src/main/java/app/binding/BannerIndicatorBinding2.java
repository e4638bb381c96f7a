/*
 * Plain view binding for the fragment_recommend layout: inflate builds the view tree and looks up
 * the indicator and banner pager by id, and the instance exposes them with the root.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zhpan.bannerview.BannerViewPager;
import com.zhpan.bannerview.indicator.DrawableIndicator;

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

  /** Inflates fragment_recommend unattached and binds its views. */
  @NonNull
  public static BannerIndicatorBinding2 inflate(@NonNull LayoutInflater inflater) {
    // Inflated with no parent and not attached, so the caller must add the root to a container;
    // the layout's root must be a ConstraintLayout or the cast below throws ClassCastException.
    View root = inflater.inflate(com.lorvavel.vitiaz.R.layout.fragment_recommend, null, false);
    return new BannerIndicatorBinding2((ConstraintLayout) root,
        root.findViewById(com.lorvavel.vitiaz.R.id.indicator),
        root.findViewById(com.lorvavel.vitiaz.R.id.view_pager));
  }
}
