/*
 * Holds a view binding for a layout with a Lottie animation and two frames under a
 * ConstraintLayout root. Unlike the data bindings in this package, it does no id mapping, dirty
 * tracking or rebinding. The caller supplies views it has already found, and getRoot returns the
 * root for attaching to a parent.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;

public final class LottieLayoutBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout frameLeft;

  @NonNull
  public final FrameLayout flEmpty;

  @NonNull
  public final LottieAnimationView lottieView;

  public LottieLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout frameLeft,
      @NonNull FrameLayout flEmpty, @NonNull LottieAnimationView lottieView) {
    this.rootView = rootView;
    this.frameLeft = frameLeft;
    this.flEmpty = flEmpty;
    this.lottieView = lottieView;
  }

  @NonNull
  @Override
  public final View getRoot() {
    return rootView;
  }
}
