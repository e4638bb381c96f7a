/*
 * Lays out one intrinsic-size drawable per page from left to right. onMeasure sums their widths
 * plus one gap between neighbours, so three 10-pixel drawables with gap 4 measure 38 pixels.
 * setCurrent only repaints, with no animation that follows scrolling.
 */
package com.zhpan.bannerview.indicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

/**
 * Stand-in for the zhpan BannerViewPager library's drawable page indicator: one drawable per page
 * in a row, the checked one for the current page, {@code gap} pixels apart.
 */
public class DrawableIndicator extends View {

    private int gap;
    private Drawable normal;
    private Drawable checked;
    private int pageSize;
    private int current;

    public DrawableIndicator(Context context) {
        this(context, null);
    }

    public DrawableIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DrawableIndicator setIndicatorGap(int gap) {
        this.gap = gap;
        requestLayout();
        return this;
    }

    public DrawableIndicator setIndicatorDrawable(int normalRes, int checkedRes) {
        normal = ContextCompat.getDrawable(getContext(), normalRes);
        checked = ContextCompat.getDrawable(getContext(), checkedRes);
        requestLayout();
        return this;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
        requestLayout();
    }

    public void setCurrent(int current) {
        this.current = current;
        invalidate();
    }

    private int itemWidth(Drawable d) {
        return d == null ? 0 : Math.max(d.getIntrinsicWidth(), 0);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = 0;
        for (int i = 0; i < pageSize; i++) width += itemWidth(i == current ? checked : normal) + (i > 0 ? gap : 0);
        int height = Math.max(normal == null ? 0 : normal.getIntrinsicHeight(), checked == null ? 0 : checked.getIntrinsicHeight());
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(Math.max(height, 0), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int x = 0;
        for (int i = 0; i < pageSize; i++) {
            Drawable d = i == current ? checked : normal;
            if (d == null) continue;
            int w = itemWidth(d);
            d.setBounds(x, 0, x + w, Math.max(d.getIntrinsicHeight(), 0));
            d.draw(canvas);
            x += w + gap;
        }
    }
}
