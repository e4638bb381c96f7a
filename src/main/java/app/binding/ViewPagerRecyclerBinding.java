/*
 * Base data binding that keeps one RecyclerViewAtViewPager2 given by a subclass, passes 0
 * observable fields to ViewDataBinding, and looks up no views itself.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.lorvavel.vitiaz.weather.widget.RecyclerViewAtViewPager2;

public abstract class ViewPagerRecyclerBinding extends ViewDataBinding {

  @NonNull
  public final RecyclerViewAtViewPager2 pagerRecyclerView;

  public ViewPagerRecyclerBinding(Object _bindingComponent, View _root,
      RecyclerViewAtViewPager2 pagerRecyclerView) {
    super(_bindingComponent, _root, 0);
    this.pagerRecyclerView = pagerRecyclerView;
  }
}
