/*
 * Handles a tap on a recommendation banner's button. It logs a click event tagged with the entry
 * function's track source, launches RecallLoadingActivity for that function from the banner view's
 * context, and finishes that context when it is an Activity.
 */
package com.lorvavel.vitiaz.weather.function.recommend;

import android.app.Activity;
import android.view.View;

import com.lorvavel.vitiaz.weather.common.base.Function;
import com.lorvavel.vitiaz.weather.function.recallload.RecallLoadingActivity;

import holder.BannerViewHolder;
import kotlin.reflect.SharedHelpers;

public final class RecommendClickListener implements View.OnClickListener {
    public final RecommendBean bean;

    /**
     * The holder is kept so the item view's context can be reached at click time rather than at
     * bind time.
     */
    public final BannerViewHolder holder;

    public RecommendClickListener(RecommendBean recommendBean, BannerViewHolder bannerViewHolder) {
        this.bean = recommendBean;
        this.holder = bannerViewHolder;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        Function function = this.bean.function;
        SharedHelpers.y0("event_recom_function_click", "function", function.getTrackSource());
        RecallLoadingActivity.Launcher.start(this.holder.itemView.getContext(), function);
        // Close the hosting screen once the recommended function has been opened
        if (this.holder.itemView.getContext() instanceof Activity) {
            ((Activity) this.holder.itemView.getContext()).finish();
        }
    }
}
