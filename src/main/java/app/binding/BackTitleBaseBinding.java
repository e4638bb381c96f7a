/*
 * Holds typed references to five views of a layout (a frame, a network state view, a recycler list
 * and two text views) for a subclass to fill in; it binds no data itself.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.lorvavel.vitiaz.weather.widget.NetworkStateView;

public abstract class BackTitleBaseBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final NetworkStateView networkStateView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final AppCompatTextView localText;

  public BackTitleBaseBinding(Object _bindingComponent, View _root, FrameLayout frameLayout,
      NetworkStateView networkStateView, RecyclerView recyclerView, AppCompatTextView titleText,
      AppCompatTextView localText) {
    // The trailing 0 tells ViewDataBinding there are no observable local fields, so no change
    // listener is ever registered through this base.
    super(_bindingComponent, _root, 0);
    this.frameLayout = frameLayout;
    this.networkStateView = networkStateView;
    this.recyclerView = recyclerView;
    this.titleText = titleText;
    this.localText = localText;
  }
}
