/*
 * Holds the views of a confirm dialog: an icon, a title, a description, a cancel text and a custom
 * confirm text view. These sit in a linear top row and a constraint layout inside a frame root.
 * Every view is supplied by the caller already found and is kept in a final field; nothing here
 * inflates or looks up views.
 */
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

public final class OutsideConfirmBinding implements ViewBinding {

  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ImageView ivIcon;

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
   * All eight arguments are marked non-null but are assigned without checks, so a null passed here
   * is stored as-is.
   */
  public OutsideConfirmBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView ivIcon, @NonNull ConstraintLayout layoutRoot,
      @NonNull LinearLayout topLl, @NonNull TextView tvCancel,
      @NonNull OutsideConfirmTextView tvConfirm,
      @NonNull AppCompatTextView tvDes, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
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
    // Returns the FrameLayout root, not layoutRoot.
    return rootView;
  }
}
