/*
 * Binds recommendation entries into banner pages. b() supplies the item layout, and a() fills one
 * entry's icon, content text and button label, then attaches a RecommendClickListener to the
 * button. The same contentArg string is used in every entry's content text.
 */
package com.lorvavel.vitiaz.weather.function.recommend;

import android.widget.ImageView;
import android.widget.TextView;

import com.lorvavel.vitiaz.R;
import com.zhpan.bannerview.a_2;

import holder.BannerViewHolder;

public final class RecommendBannerAdapter extends a_2<Object> {

    public String contentArg;

    public RecommendBannerAdapter(String str) {
        this.contentArg = str;
    }

    @Override // com.zhpan.bannerview.a_2
    public final int b() {
        return R.layout.item_recommend;
    }

    @Override // com.zhpan.bannerview.a_2
    public final void a(BannerViewHolder bannerViewHolder, Object obj) {
        // The cast assumes every banner item is a RecommendBean; any other item type throws
        // ClassCastException.
        RecommendBean recommendBean = (RecommendBean) obj;
        ImageView imageView = (ImageView) bannerViewHolder.findView(R.id.iv_icon);
        TextView textView = (TextView) bannerViewHolder.findView(R.id.tv_content);
        TextView textView2 = (TextView) bannerViewHolder.findView(R.id.tv_btn);
        imageView.setImageResource(recommendBean.icon);
        // getString(id, arg) formats the content resource with contentArg as its format argument.
        textView.setText(bannerViewHolder.itemView.getResources().getString(recommendBean.content, this.contentArg));
        textView2.setText(recommendBean.btn);
        textView2.setOnClickListener(new RecommendClickListener(recommendBean, bannerViewHolder));
    }
}
