/*
 * Relays an animator's start and end to the reveal view's onRevealStart and onRevealEnd, so the
 * view runs its reveal hooks in step with the animation.
 */
package ui.reveal;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public final class RevealAnimatorListener extends AnimatorListenerAdapter {

  public final CircularRevealView revealView;

  public RevealAnimatorListener(CircularRevealView revealView) {
    this.revealView = revealView;
  }

  @Override
  public final void onAnimationStart(Animator animator) {
    revealView.onRevealStart();
  }

  @Override
  public final void onAnimationEnd(Animator animator) {
    revealView.onRevealEnd();
  }
}
