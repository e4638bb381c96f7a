/*
 * Holds direct references to a dialog's views as supplied by the caller, and binds no values. The
 * inner ConstraintLayout, a LinearLayout, the cancel and title TextViews, the custom confirm view
 * and the description text are kept as separate fields.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lorvavel.vitiaz.weather.function.recall.OutsideConfirmTextView;

/**
 * Holds the views of the outside-confirm dialog layout. getRoot returns rootView, the outer
 * FrameLayout, not layoutRoot.
 */
public final class OutsideConfirmDialogBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  /**
   * This inner ConstraintLayout is a separate view from the FrameLayout returned by getRoot.
   */
  @NonNull
  public final ConstraintLayout layoutRoot;

  @NonNull
  public final LinearLayout topLl;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final OutsideConfirmTextView tvConfirm;

  @NonNull
  public final AppCompatTextView tvDes;

  @NonNull
  public final TextView tvTitle;

  /**
   * tvCancel and tvTitle are both TextView, so passing one in the other's position compiles but
   * swaps which view each field refers to.
   */
  public OutsideConfirmDialogBinding(@NonNull FrameLayout rootView,
      @NonNull ConstraintLayout layoutRoot, @NonNull LinearLayout topLl,
      @NonNull TextView tvCancel, @NonNull OutsideConfirmTextView tvConfirm,
      @NonNull AppCompatTextView tvDes, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.layoutRoot = layoutRoot;
    this.topLl = topLl;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
    this.tvDes = tvDes;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
