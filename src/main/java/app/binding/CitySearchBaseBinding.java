/*
 * Holds six view references for a layout with a text input, a FrameLayout container, a
 * RecyclerView and three images, and each is assigned once in the constructor.
 */
package app.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.lorvavel.vitiaz.weather.widget.PressStateImage;

public abstract class CitySearchBaseBinding extends ViewDataBinding {
  @NonNull
  public final EditText etInput;

  @NonNull
  public final FrameLayout flAdContainer;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ImageView tvBack;

  @NonNull
  public final ImageView tvCancel;

  @NonNull
  public final PressStateImage tvMap;

  /**
   * tvBack and tvCancel are adjacent ImageView parameters, so swapping them still compiles but
   * binds the wrong views.
   */
  public CitySearchBaseBinding(Object _bindingComponent, View _root,
      EditText etInput, FrameLayout flAdContainer, RecyclerView recyclerView, ImageView tvBack,
      ImageView tvCancel, PressStateImage tvMap) {
    // The 0 tells ViewDataBinding that no observable fields are watched, so no field change can
    // trigger a rebind.
    super(_bindingComponent, _root, 0);
    this.etInput = etInput;
    this.flAdContainer = flAdContainer;
    this.recyclerView = recyclerView;
    this.tvBack = tvBack;
    this.tvCancel = tvCancel;
    this.tvMap = tvMap;
  }
}
