/*
 * Holds typed references to a frame, a bottom button view, a second frame and the root constraint
 * layout of a layout, for a subclass to fill in.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.lorvavel.vitiaz.weather.widget.BottomBtnView;

public abstract class BottomAddCityBaseBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final BottomBtnView bottomButton;

  @NonNull
  public final FrameLayout selectMapLayout;

  @NonNull
  public final ConstraintLayout rootLayout;

  public BottomAddCityBaseBinding(Object _bindingComponent, View _root,
      FrameLayout frameLayout, BottomBtnView bottomButton, FrameLayout selectMapLayout,
      ConstraintLayout rootLayout) {
    // Zero observable local fields, so nothing here is ever watched for changes.
    super(_bindingComponent, _root, 0);
    this.frameLayout = frameLayout;
    this.bottomButton = bottomButton;
    this.selectMapLayout = selectMapLayout;
    this.rootLayout = rootLayout;
  }
}
