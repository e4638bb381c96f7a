/*
 * Holds the views of a share card: a FrameLayout root, a ConstraintLayout, an ad frame, two
 * dividers, icon, avatar and close image views, a CardView, a label and an AnimConfirm2TextView.
 * The constructor takes all eleven views in field order and stores them unchanged, and getRoot
 * returns the FrameLayout.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lorvavel.vitiaz.weather.widget.AnimConfirm2TextView;

public final class ShareCardBinding  implements ViewBinding {
  @NonNull
  public final FrameLayout rootLayout;

  @NonNull
  public final ConstraintLayout constraintRoot;
  @NonNull
  public final FrameLayout adFrame;
  @NonNull
  public final View topDivider;
  @NonNull
  public final ImageView iconView;
  @NonNull
  public final ImageFilterView avatarView;
  @NonNull
  public final ImageView closeView;
  @NonNull
  public final CardView cardView;
  @NonNull
  public final TextView labelView;
  @NonNull
  public final AnimConfirm2TextView confirmView;
  @NonNull
    public final View bottomDivider;

  /**
   * Each argument goes to the field of the same name; swapping two of the same type, such as
   * topDivider and bottomDivider or iconView and closeView, still compiles but binds the wrong
   * view.
   */
  public ShareCardBinding(@NonNull FrameLayout rootLayout, @NonNull ConstraintLayout constraintRoot, @NonNull FrameLayout adFrame, @NonNull View topDivider, @NonNull ImageView iconView, @NonNull ImageFilterView avatarView, @NonNull ImageView closeView, @NonNull CardView cardView, @NonNull TextView labelView, @NonNull AnimConfirm2TextView confirmView, @NonNull View bottomDivider  ){
    this. rootLayout = rootLayout;
    this.constraintRoot= constraintRoot;
    this.adFrame= adFrame;
    this.topDivider= topDivider;
    this.iconView= iconView;
    this.avatarView= avatarView;
    this.closeView= closeView;
    this.cardView= cardView;
    this.labelView= labelView;
    this.confirmView= confirmView;
    this.bottomDivider= bottomDivider;
  }

  @Override
  @NonNull
  public final View getRoot() {
    // The outer FrameLayout, not constraintRoot, is what callers attach.
    return rootLayout;
  }
}
