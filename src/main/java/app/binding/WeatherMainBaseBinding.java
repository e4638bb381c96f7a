/*
 * Holds typed references to the views of a layout: a frame, an icon, left and right linear
 * layouts, left and right icons and texts, a network state view and a BaseRecyclerView. It binds
 * no data and passes zero observable fields to ViewDataBinding, so these views are updated
 * directly by whatever code holds the binding.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.lorvavel.vitiaz.weather.widget.BaseRecyclerView;
import com.lorvavel.vitiaz.weather.widget.NetworkStateView;

public abstract class WeatherMainBaseBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final LinearLayout leftLinearLayout;

  @NonNull
  public final LinearLayout rightLinearLayout;

  @NonNull
  public final NetworkStateView networkStateView;

  @NonNull
  public final BaseRecyclerView recyclerView;

  @NonNull
  public final ImageView leftIconView;

  @NonNull
  public final TextView leftText;

  @NonNull
  public final ImageView rightIconView;

  @NonNull
  public final TextView rightText;

  public WeatherMainBaseBinding(Object _bindingComponent, View _root, FrameLayout frameLayout,
      ImageView iconView, LinearLayout leftLinearLayout, LinearLayout rightLinearLayout,
      NetworkStateView networkStateView, BaseRecyclerView recyclerView, ImageView leftIconView,
      TextView leftText, ImageView rightIconView, TextView rightText) {
    // Arguments must come in the declared order; several share a type, so swapping two ImageView
    // or TextView arguments compiles but binds the wrong views.
    super(_bindingComponent, _root, 0);
    this.frameLayout = frameLayout;
    this.iconView = iconView;
    this.leftLinearLayout = leftLinearLayout;
    this.rightLinearLayout = rightLinearLayout;
    this.networkStateView = networkStateView;
    this.recyclerView = recyclerView;
    this.leftIconView = leftIconView;
    this.leftText = leftText;
    this.rightIconView = rightIconView;
    this.rightText = rightText;
  }
}
