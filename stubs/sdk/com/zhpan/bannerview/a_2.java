package com.zhpan.bannerview;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import holder.BannerViewHolder;

/**
 * Stand-in for the zhpan BannerViewPager library's page adapter: subclasses give the page layout
 * ({@link #b()}) and bind one item into a page ({@link #a}).
 */
public abstract class a_2<T> extends RecyclerView.Adapter<BannerViewHolder> {

    final List<T> items = new ArrayList<>();
    /** Set through BannerViewPager.setOnPageClickListener; a tap on a page tells it the position. */
    BannerViewPager.b_2 pageClickListener;
    /** The library's page-click handler, when one is set. */
    public app.banner.PageClickHandler c;

    /** The layout of one page. */
    public abstract int b();

    /** Binds one item into its page. */
    public abstract void a(BannerViewHolder holder, T item);

    @NonNull
    @Override
    public BannerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(b(), parent, false);
        // ViewPager2 takes only pages that fill it; the banner wraps its content itself.
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return new BannerViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull BannerViewHolder holder, int position) {
        if (pageClickListener != null) {
            holder.itemView.setOnClickListener(v -> pageClickListener.a(holder.getBindingAdapterPosition()));
        }
        a(holder, items.get(position));
    }

    /** The number of real pages. */
    public int c() {
        return items.size();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
