package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lorvavel.vitiaz.weather.function.recall.OutsideConfirmTextView;

/**
 * Plain view binding. It holds the views it is given and has no rebind cycle, flags or variables.
 */
public final class OutsideConfirmBinding implements ViewBinding {

  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final ConstraintLayout constraintRoot;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final OutsideConfirmTextView outsideConfirmView;

  @NonNull
  public final AppCompatTextView actionText;

  @NonNull
  public final TextView descText;

  /**
   * Fields are stored as passed. The constructor does not look views up or check that they sit
   * under rootView.
   */
  public OutsideConfirmBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView iconImage, @NonNull ConstraintLayout constraintRoot,
      @NonNull LinearLayout linearLayout, @NonNull TextView titleView,
      @NonNull OutsideConfirmTextView outsideConfirmView,
      @NonNull AppCompatTextView actionText, @NonNull TextView descText) {
    this.rootView = rootView;
    this.iconImage = iconImage;
    this.constraintRoot = constraintRoot;
    this.linearLayout = linearLayout;
    this.titleView = titleView;
    this.outsideConfirmView = outsideConfirmView;
    this.actionText = actionText;
    this.descText = descText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    // Returns the FrameLayout root, not constraintRoot.
    return rootView;
  }
}
