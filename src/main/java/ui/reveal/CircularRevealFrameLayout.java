/*
 * A FrameLayout that takes part in circular reveal animations through the CircularRevealView
 * interface. RevealAnimator animates its REVEAL_INFO property and clips it with a platform
 * circular reveal, and RevealAnimatorListener calls onRevealStart and onRevealEnd around that
 * animation. Drawing and opacity are handled entirely by FrameLayout here: draw and isOpaque pass
 * straight to the superclass.
 */
package ui.reveal;

import android.annotation.SuppressLint;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.widget.FrameLayout;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class CircularRevealFrameLayout extends FrameLayout implements CircularRevealView {

    @Override
    public void setRevealInfo(@Nullable CircularRevealView.RevealInfo revealInfo) {
        throw null;
    }

    @Override
    @Nullable
    public CircularRevealView.RevealInfo getRevealInfo() {
        throw null;
    }

    @Override
    public int getCircularRevealScrimColor() {
        throw null;
    }

    @Override
    public void setCircularRevealScrimColor(@ColorInt int color) {
        throw null;
    }

    @Nullable
    public Drawable getCircularRevealOverlayDrawable() {
        throw null;
    }

    @Override
    public void setCircularRevealOverlayDrawable(@Nullable Drawable drawable) {
        throw null;
    }

    @Override
    public final void onRevealStart() {
        throw null;
    }

    @Override
    public final void onRevealEnd() {
        throw null;
    }

    @SuppressLint("MissingSuperCall")
    @Override
    public final void draw(@NonNull Canvas canvas) {
        super.draw(canvas);
    }

    @Override
    public final boolean isOpaque() {
        return super.isOpaque();
    }

    protected CircularRevealFrameLayout() {
        super(null);
    }
}
