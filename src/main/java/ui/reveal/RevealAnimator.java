/*
 * Builds one animator that reveals a CircularRevealView in two parallel ways. It animates the
 * view's reveal-info property toward the end circle, and it clips the view with ViewAnimationUtils
 * from its current radius to the end radius. The caller must set a reveal info before calling
 * this, and can attach a RevealAnimatorListener to the result so the view is notified at start and
 * end.
 */
package ui.reveal;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.ViewAnimationUtils;

import androidx.annotation.NonNull;

public final class RevealAnimator {

    @NonNull
    public static Animator createRevealAnimator(
            @NonNull CircularRevealView revealView, float endX, float endY, float endRadius) {
        ObjectAnimator revealAnimator =
                ObjectAnimator.ofObject(
                        revealView,
                        CircularRevealView.RevealProperty.REVEAL_INFO,
                        CircularRevealView.RevealEvaluator.EVALUATOR,
                        new CircularRevealView.RevealInfo(endX, endY, endRadius));
        // The start radius comes from the current reveal info, so a view without one cannot be
        // animated.
        CircularRevealView.RevealInfo startRevealInfo = revealView.getRevealInfo();
        if (startRevealInfo == null) {
            throw new IllegalStateException("Caller must set a non-null RevealInfo before calling this.");
        }
        float startRadius = startRevealInfo.radius;
        // The view must also be an Android View for this cast. The center coordinates are
        // truncated to whole pixels, for example 10.7 becomes 10.
        Animator circularRevealAnimator =
                ViewAnimationUtils.createCircularReveal(
                        (View) revealView,
                        (int) endX,
                        (int) endY,
                        startRadius,
                        endRadius);
        AnimatorSet animatorSetRevealAnimator = new AnimatorSet();
        // Both animators share the set's duration and interpolator once the caller sets them.
        animatorSetRevealAnimator.playTogether(revealAnimator, circularRevealAnimator);
        return animatorSetRevealAnimator;
    }
}
