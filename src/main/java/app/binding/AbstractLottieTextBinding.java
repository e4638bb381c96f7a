/*
 * Declares the base binding for a layout that pairs a Lottie animation with title, subtitle and
 * action texts. The subclass passes in the views it found, and they stay reachable as final
 * fields. No observable fields are tracked.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;

public abstract class AbstractLottieTextBinding extends ViewDataBinding {
  @NonNull
  public final LottieAnimationView animationView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView actionText;

  /**
   * The three TextView arguments share a type, so their order alone decides which field each lands
   * in.
   */
  public AbstractLottieTextBinding(Object _bindingComponent, View _root,
      LottieAnimationView lottieView, TextView tvTitle, TextView tvSubTitle, TextView tvAction) {
    super(_bindingComponent, _root, 0);
    this.animationView = lottieView;
    this.titleText = tvTitle;
    this.subtitleText = tvSubTitle;
    this.actionText = tvAction;
  }
}
