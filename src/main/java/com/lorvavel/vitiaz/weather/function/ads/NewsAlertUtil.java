/*
 * Decides whether an ad slot name is a news-recommend slot, by exact name or by prefix.
 */
package com.lorvavel.vitiaz.weather.function.ads;

import android.text.TextUtils;

public final class NewsAlertUtil {
    // 判断是否为新闻推荐类的广告位
    public static boolean isNewsRecommendAlert(String str) {
        // Null or empty names return false; "$news$feed" and the exact name both return true.
        if (!TextUtils.isEmpty(str)) {
            return TextUtils.equals("News_Recommend_Alert", str) || str.startsWith("$news$");
        }
        return false;
    }
}
