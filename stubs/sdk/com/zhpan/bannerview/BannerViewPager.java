package com.zhpan.bannerview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.widget.ViewPager2;

import com.zhpan.bannerview.indicator.DrawableIndicator;

import java.util.List;

/**
 * Stand-in for the zhpan BannerViewPager library's pager view: pages come from an {@link a_2}
 * adapter, {@link #create} hands it the items, and an attached indicator follows the current page.
 * No auto-play, so the lifecycle given is only kept.
 */
public class BannerViewPager<T, VH> extends FrameLayout {

    private final ViewPager2 pager;
    /** The pager showing the pages. */
    public final ViewPager2 g;
    private a_2<Object> adapter;
    private View indicator;
    private Lifecycle lifecycle;

    public BannerViewPager(Context context) {
        this(context, null);
    }

    public BannerViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        pager = new ViewPager2(context);
        g = pager;
        addView(pager, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        pager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                if (indicator instanceof DrawableIndicator) {
                    ((DrawableIndicator) indicator).setCurrent(position);
                }
            }
        });
    }

    @SuppressWarnings("unchecked")
    public BannerViewPager<T, VH> setAdapter(a_2<?> adapter) {
        this.adapter = (a_2<Object>) adapter;
        pager.setAdapter(adapter);
        return this;
    }

    public BannerViewPager<T, VH> setIndicatorView(View indicator) {
        this.indicator = indicator;
        return this;
    }

    /** Told the position of a tapped page. */
    public interface b_2 {
        void a(int position);
    }

    public BannerViewPager<T, VH> setOnPageClickListener(b_2 listener) {
        if (adapter != null) adapter.pageClickListener = listener;
        return this;
    }

    public BannerViewPager<T, VH> setLifecycleRegistry(Lifecycle lifecycle) {
        this.lifecycle = lifecycle;
        return this;
    }

    /** Shows the given items, one page each, starting at the first. */
    public void create(List<?> data) {
        if (adapter == null) return;
        adapter.items.clear();
        adapter.items.addAll(data);
        adapter.notifyDataSetChanged();
        pager.setCurrentItem(0, false);
        if (indicator instanceof DrawableIndicator) {
            ((DrawableIndicator) indicator).setPageSize(data.size());
            ((DrawableIndicator) indicator).setCurrent(0);
        }
    }

    public List<?> getData() {
        return adapter == null ? java.util.Collections.emptyList() : adapter.items;
    }
}
