package ui.reveal;

import android.animation.TypeEvaluator;
import android.graphics.drawable.Drawable;
import android.util.Property;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * A view that shows itself through a growing or shrinking circle, driven by {@link RevealAnimator}.
 */
public interface CircularRevealView {

    void setRevealInfo(@Nullable RevealInfo revealInfo);

    @Nullable
    RevealInfo getRevealInfo();

    @ColorInt
    int getCircularRevealScrimColor();

    void setCircularRevealScrimColor(@ColorInt int color);

    void setCircularRevealOverlayDrawable(@Nullable Drawable drawable);

    void onRevealStart();

    void onRevealEnd();

    /** Centre and radius of the reveal circle. */
    final class RevealInfo {
        public float centerX;
        public float centerY;
        public float radius;

        public RevealInfo(float centerX, float centerY, float radius) {
            this.centerX = centerX;
            this.centerY = centerY;
            this.radius = radius;
        }
    }

    /** The reveal circle of a {@link CircularRevealView} as an animatable property. */
    final class RevealProperty extends Property<CircularRevealView, RevealInfo> {
        public static final Property<CircularRevealView, RevealInfo> REVEAL_INFO = new RevealProperty();

        private RevealProperty() {
            super(RevealInfo.class, "revealInfo");
        }

        @Nullable
        @Override
        public RevealInfo get(@NonNull CircularRevealView view) {
            return view.getRevealInfo();
        }

        @Override
        public void set(@NonNull CircularRevealView view, @Nullable RevealInfo value) {
            view.setRevealInfo(value);
        }
    }

    /** Moves centre and radius together, in a straight line from start to end. */
    final class RevealEvaluator implements TypeEvaluator<RevealInfo> {
        public static final TypeEvaluator<RevealInfo> EVALUATOR = new RevealEvaluator();

        @NonNull
        @Override
        public RevealInfo evaluate(float fraction, @NonNull RevealInfo start, @NonNull RevealInfo end) {
            return new RevealInfo(
                    start.centerX + fraction * (end.centerX - start.centerX),
                    start.centerY + fraction * (end.centerY - start.centerY),
                    start.radius + fraction * (end.radius - start.radius));
        }
    }
}
