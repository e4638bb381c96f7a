/*
 * Declares the base binding for the main pager screen. It exposes the ViewPager, the bottom tab
 * row, the content layout, a network state view and the binding of an included header layout as
 * final fields, which a subclass fills once.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.lorvavel.vitiaz.weather.widget.NetworkStateView;

public abstract class AbstractMainPagerBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final LinearLayout tabsLayout;

  @NonNull
  public final NetworkStateView networkStateView;

  @NonNull
  public final IndicatorBinding headerBinding;

  @NonNull
  public final ViewPager viewPager;

  public AbstractMainPagerBinding(Object _bindingComponent, View _root,
      NetworkStateView _networkStateView,
      ConstraintLayout contentLayout, LinearLayout llBottom, IndicatorBinding headerBinding,
      ViewPager viewPager) {
    // The 1 reserves one observable-field slot in ViewDataBinding for the subclass to use.
    super(_bindingComponent, _root, 1);
    this.networkStateView = _networkStateView;
    this.contentLayout = contentLayout;
    // The bottom LinearLayout, passed as llBottom, is exposed as tabsLayout.
    this.tabsLayout = llBottom;
    this.headerBinding = headerBinding;
    this.viewPager = viewPager;
  }
}
