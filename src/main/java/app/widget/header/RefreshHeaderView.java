/*
 * A base header for a pull-to-refresh layout that shows an arrow, a progress image and a title. On
 * release or on a start call it shows and spins the progress image, and on finish it stops and
 * hides it and returns finishDuration. Colour setters record whether a colour was set directly, so
 * theme colours from setPrimaryColors do not override it. onMeasure gives missing vertical padding
 * a default value and records the tallest child as contentHeight, which later decides the padding
 * under an exact height.
 */
package app.widget.header;

import android.content.Context;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;

import app.ordering.ModeFlags;

import ui.drawable.ProgressDrawable;
import ui.internal.InternalHeaderBase;
import ui.layout.LayoutHolder;
import ui.layout.RefreshKernel;
import ui.util.DensityUtil;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * T is the concrete subclass, so the colour setters can return it for chained calls.
 */
public abstract class RefreshHeaderView<T extends RefreshHeaderView> extends InternalHeaderBase {
    public int backgroundColor;
    public ImageView arrowView;
    public ImageView progressView;
    public TextView titleView;
    public RefreshKernel refreshKernel;
    public boolean primaryColorSet;
    public boolean accentColorSet;
    public ArrowDrawable arrowDrawable;
    public ProgressDrawable progressDrawable;

    /**
     * These are replaced in onMeasure by the view's own padding, or by 20dp where that padding is
     * zero.
     */
    public int paddingTop = 20;
    public int paddingBottom = 20;
    /**
     * Zero means the children have not been measured yet.
     */
    public int contentHeight = 0;
    /**
     * The value in milliseconds that onFinish hands back to the layout.
     */
    public int finishDuration = 500;

    public RefreshHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        spinnerStyle = ModeFlags.OFF;
    }

    @Override
    public final void onStartAnimator(@NonNull LayoutHolder layout, int stepToTrigger, int refreshStep) {
        ImageView progressView = RefreshHeaderView.this.progressView;
        // The visibility check keeps repeated calls from restarting a spin that is already
        // running.
        if (progressView.getVisibility() != VISIBLE) {
            progressView.setVisibility(VISIBLE);
            Drawable drawable = progressView.getDrawable();
            if (drawable instanceof Animatable) {
                ((Animatable) drawable).start();
            } else {
                // If the drawable cannot animate itself, it turns 36000 degrees over 100000 ms,
                // which is one full turn per second.
                progressView.animate().rotation(36000).setDuration(100000);
            }
        }
    }

    @Override
    public int onFinish(@NonNull LayoutHolder layout, boolean success) {
        ImageView progressView = RefreshHeaderView.this.progressView;
        Drawable drawable = progressView.getDrawable();
        if (drawable instanceof Animatable) {
            if (((Animatable) drawable).isRunning()) {
                ((Animatable) drawable).stop();
            }
        } else {
            // A zero-length rotation to 0 replaces the running rotation and resets the angle at
            // once.
            progressView.animate().rotation(0).setDuration(0);
        }
        progressView.setVisibility(GONE);
        return finishDuration;
    }

    @Override
    public final void onInitialized(@NonNull RefreshKernel kernel, int stepToTrigger, int refreshStep) {
        refreshKernel = kernel;
        // The kernel is stored so that later setPrimaryColor calls can pass the new colour on, and
        // the current background colour is passed to its c method now.
        int color = backgroundColor;
        ((SmartRefreshLayout.k_2) kernel).c(this, color);
    }

    /**
     * 设置强调色
     */
    @SuppressWarnings("UnusedReturnValue")
    public T setAccentColor(@ColorInt int accentColor) {
        // This flag stops setPrimaryColors from replacing the accent colour afterwards.
        this.primaryColorSet = true;
        titleView.setTextColor(accentColor);
        if (arrowDrawable != null) {
            arrowDrawable.setColor(accentColor);
            arrowView.invalidateDrawable(arrowDrawable);
        }
        if (progressDrawable != null) {
            progressDrawable.setColor(accentColor);
            progressView.invalidateDrawable(progressDrawable);
        }
        return (T) this;
    }

    /**
     * 设置主色调
     */
    public final T setPrimaryColor(@ColorInt int primaryColor) {
        // This flag stops setPrimaryColors from replacing the background colour afterwards.
        this.accentColorSet = true;
        backgroundColor = primaryColor;
        // Before onInitialized the kernel is null, so the colour is only stored and passed on
        // later from onInitialized.
        if (refreshKernel != null) {
            ((SmartRefreshLayout.k_2) refreshKernel).c(this, primaryColor);
        }
        return (T) this;
    }

    @Override
    public void setPrimaryColors(@ColorInt int... colors) {
        if (colors.length > 0) {
            // Theme colours apply only where no colour was set directly, and the flags are cleared
            // again so a theme call does not count as a direct one. For example, {blue, white}
            // with nothing set directly gives a blue background and white text, and both flags
            // stay false.
            if (!(getBackground() instanceof BitmapDrawable) && !accentColorSet) {
                setPrimaryColor(colors[0]);
                accentColorSet = false;
            }
            if (!primaryColorSet) {
                if (colors.length > 1) {
                    setAccentColor(colors[1]);
                }
                primaryColorSet = false;
            }
        }
    }

    @Override
    public final void onReleased(@NonNull LayoutHolder layout, int stepToTrigger, int refreshStep) {
        onStartAnimator(layout, stepToTrigger, refreshStep);
    }

    /**
     * Both view animations are cancelled and a running drawable is stopped, so nothing keeps
     * animating while the view is detached.
     */
    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        arrowView.animate().cancel();
        progressView.animate().cancel();
        Drawable drawable = progressView.getDrawable();
        if (drawable instanceof Animatable) {
            if (((Animatable) drawable).isRunning()) {
                ((Animatable) drawable).stop();
            }
        }
    }

    @Override
    public final void onMeasure(int widthSpec, int heightSpec) {
        // Padding defaults are worked out only until contentHeight is known.
        if (contentHeight == 0) {
            paddingTop = getPaddingTop();
            paddingBottom = getPaddingBottom();
            if (paddingTop == 0 || paddingBottom == 0) {
                int paddingLeft, paddingEnd;
                paddingLeft = getPaddingLeft();
                paddingEnd = getPaddingRight();
                paddingTop = paddingTop == 0 ? DensityUtil.dp(20.0F) : paddingTop;
                paddingBottom = paddingBottom == 0 ? DensityUtil.dp(20.0F) : paddingBottom;
                setPadding(paddingLeft, paddingTop, paddingEnd, paddingBottom);
            }
            setClipToPadding(false);
        }

        if (View.MeasureSpec.getMode(heightSpec) ==
                View.MeasureSpec.EXACTLY) {// 不能超过指定高度。
            int measuredHeight = View.MeasureSpec.getSize(heightSpec);
            if (measuredHeight < contentHeight) {
                // Under an exact height smaller than the content, the padding becomes negative and
                // centres the content. For example, a height of 40 with content of 60 gives -10 at
                // the top and bottom.
                int padding = (measuredHeight - contentHeight) / 2;
                setPadding(getPaddingLeft(), padding, getPaddingRight(), padding);
            } else {
                setPadding(getPaddingLeft(), 0, getPaddingRight(), 0);
            }
        } else {// 不能超过内容高度
            // Without an exact height, the stored top and bottom padding are put back.
            setPadding(getPaddingLeft(), paddingTop, getPaddingRight(), paddingBottom);
        }

        super.onMeasure(widthSpec, heightSpec);

        // After the first measure pass, contentHeight keeps the tallest measured child height and
        // is not updated again.
        if (contentHeight == 0) {
            for (int index = 0; index < getChildCount(); index++) {
                int height = getChildAt(index).getMeasuredHeight();
                if (contentHeight < height) {
                    contentHeight = height;
                }
            }
        }
    }
}
