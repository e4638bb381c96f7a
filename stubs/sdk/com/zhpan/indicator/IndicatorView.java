package com.zhpan.indicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * Stand-in for the zhpan viewpagerindicator library's IndicatorView: a row of rounded bars, one a
 * page of the ViewPager it is set up with, the current page's bar wider and in the checked colour.
 * The options keep the field names the app's code writes.
 */
public class IndicatorView extends View implements ViewPager.OnPageChangeListener {

    /** Indicator options as the app writes them. */
    public static final class Options {
        /** Style and slide mode: kept only. */
        public int b;
        public int c;
        /** Normal and checked colours. */
        public int e = 0x80FFFFFF;
        public int f = 0xFFFFFFFF;
        /** Gap, bar height, normal width and checked width in pixels. */
        public float g = 8f;
        public float h = 6f;
        public float i = 6f;
        public float j = 6f;
    }

    public final Options b = new Options();
    private ViewPager viewPager;
    private int pageSize;
    private int current;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();

    public IndicatorView(Context context) {
        super(context);
    }

    public IndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setupWithViewPager(ViewPager pager) {
        if (viewPager != null) viewPager.removeOnPageChangeListener(this);
        viewPager = pager;
        pager.addOnPageChangeListener(this);
        refresh();
    }

    /** Re-reads the page count and the current page from the pager. */
    public void refresh() {
        PagerAdapter adapter = viewPager == null ? null : viewPager.getAdapter();
        pageSize = adapter == null ? 0 : adapter.getCount();
        current = viewPager == null ? 0 : viewPager.getCurrentItem();
        requestLayout();
        invalidate();
    }

    public void setSliderWidth(float width) {
        b.i = width;
        b.j = width;
        requestLayout();
    }

    public void setSliderGap(float gap) {
        b.g = gap;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = pageSize <= 0 ? 0 : (int) Math.ceil((pageSize - 1) * (b.i + b.g) + b.j);
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize((int) Math.ceil(b.h), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float total = pageSize <= 0 ? 0 : (pageSize - 1) * (b.i + b.g) + b.j;
        float x = (getWidth() - total) / 2f;
        float top = (getHeight() - b.h) / 2f;
        for (int k = 0; k < pageSize; k++) {
            float w = k == current ? b.j : b.i;
            paint.setColor(k == current ? b.f : b.e);
            rect.set(x, top, x + w, top + b.h);
            canvas.drawRoundRect(rect, b.h / 2f, b.h / 2f, paint);
            x += w + b.g;
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        current = position;
        invalidate();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
