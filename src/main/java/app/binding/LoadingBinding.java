/*
 * Holds the views of a loading screen, namely a frame container, a Lottie animation view, a
 * progress bar and title and message text views, under a ConstraintLayout root. The constructor
 * stores each view as given, and getRoot returns that ConstraintLayout.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;

public final class LoadingBinding  implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;
  @NonNull
  public final FrameLayout frameContainer;
  @NonNull
  public final LottieAnimationView lottieView;
  @NonNull
  public final ProgressBar progressBar;
  @NonNull
  public final TextView messageView;
  @NonNull
    public final TextView titleView;

  public LoadingBinding(@NonNull ConstraintLayout rootLayout, @NonNull FrameLayout frameContainer, @NonNull LottieAnimationView lottieView, @NonNull ProgressBar progressBar, @NonNull TextView messageView, @NonNull TextView titleView  ){
    this.rootLayout = rootLayout;
    this.frameContainer = frameContainer;
    this.lottieView = lottieView;
    this.progressBar = progressBar;
    this.messageView = messageView;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    // Returns rootLayout rather than frameContainer, so code that attaches getRoot() adds the
    // whole screen.
    return rootLayout;
  }
}
