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

/**
 * Plain view binding for a card dialog. It holds view references only, with no binding variables
 * or rebind cycle.
 */
public final class CardFrameBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final FrameLayout overlayFrame;

  @NonNull
  public final View topDivider;

  @NonNull
  public final ImageView coverImage;

  @NonNull
  public final ImageFilterView avatarImage;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ImageView closeImage;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final AnimConfirm2TextView confirmText;

  @NonNull
  public final View bottomDivider;

  /**
   * The ConstraintLayout is the second argument even though its field is declared later. Callers
   * must follow this parameter order, since several parameters share a type.
   */
  public CardFrameBinding(@NonNull FrameLayout rootView,
      @NonNull ConstraintLayout rootLayout,
      @NonNull FrameLayout overlayFrame,
      @NonNull View topDivider,
      @NonNull ImageView coverImage,
      @NonNull ImageFilterView avatarImage,
      @NonNull ImageView closeImage,
      @NonNull CardView cardView,
      @NonNull TextView titleText,
      @NonNull TextView subtitleText,
      @NonNull AnimConfirm2TextView confirmText,
      @NonNull View bottomDivider) {
    this.rootView = rootView;
    this.overlayFrame = overlayFrame;
    this.topDivider = topDivider;
    this.coverImage = coverImage;
    this.avatarImage = avatarImage;
    this.rootLayout = rootLayout;
    this.closeImage = closeImage;
    this.cardView = cardView;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.confirmText = confirmText;
    this.bottomDivider = bottomDivider;
  }

  @Override
  @NonNull
  public final View getRoot() {
    // Returns the outer FrameLayout, not the inner rootLayout.
    return rootView;
  }

}
