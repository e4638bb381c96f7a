/*
 * Holds the views of a loading layout as a plain view binding: a ConstraintLayout root, a Lottie
 * animation view, a progress bar and two text views. It keeps no dirty flags and never rebinds;
 * callers read the fields directly.
 */
package app.binding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;

public final class LoadingBinding2
    implements
      ViewBinding
{
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final LottieAnimationView animationView;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final TextView titleView;

    @NonNull
    public final TextView messageView;

    public LoadingBinding2(@NonNull ConstraintLayout rootLayout,
            @NonNull LottieAnimationView animationView, @NonNull ProgressBar progressBar,
            @NonNull TextView titleView, @NonNull TextView messageView) {
        this.rootLayout = rootLayout;
        this.animationView = animationView;
        this.progressBar = progressBar;
        this.titleView = titleView;
        this.messageView = messageView;
    }

    /**
     * Returns the same rootLayout given to the constructor, the view a caller adds to its
     * hierarchy.
     */
    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }

}
