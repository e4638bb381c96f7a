/*
 * Holds fixed lists of drawable resource ids for recall screens and picks a random portrait from
 * them. The lists are built once during class initialisation, in textual order. pickRandomImage
 * chooses between the man and woman lists through the shared INSTANCE.
 */
package com.lorvavel.vitiaz.weather.function.recall;

import com.lorvavel.vitiaz.R;

import java.util.ArrayList;

import kotlin.collections.CollectionsKt;
import kotlin.random.Random;

import listutil.ListUtils;

public final class RecallImages {

    /**
     * A single shared instance through which callers reach pickRandomImage.
     */
    public static final RecallImages INSTANCE = new RecallImages();

    public static final ArrayList<Integer> manImages = ListUtils.arrayListOf(
            new Integer[]{
                    R.drawable.img_ai_man_1,
                    R.drawable.img_ai_man_2,
                    R.drawable.img_ai_man_3,
                    R.drawable.img_ai_man_4,
                    R.drawable.img_ai_man_5,
                    R.drawable.img_ai_man_6,
                    R.drawable.img_ai_man_7});

    public static final ArrayList<Integer> womanImages = ListUtils.arrayListOf(
            new Integer[]{
                    R.drawable.img_ai_woman_1,
                    R.drawable.img_ai_woman_2,
                    R.drawable.img_ai_woman_3,
                    R.drawable.img_ai_woman_4,
                    R.drawable.img_ai_woman_5,
                    R.drawable.img_ai_woman_6,
                    R.drawable.img_ai_woman_7});

    static {
        // 新闻默认图的列表只创建, 不保留
        ListUtils.arrayListOf(
                new Integer[]{
                        R.drawable.img_news_default_1,
                        R.drawable.img_news_default_2,
                        R.drawable.img_news_default_3,
                        R.drawable.img_news_default_4});
    }

    /**
     * Kept for other callers, since pickRandomImage does not read it.
     */
    public static final ArrayList<Integer> cardImages = ListUtils.arrayListOf(
            new Integer[]{
                    R.drawable.img_notification_weather_card_1,
                    R.drawable.img_notification_weather_card_2,
                    R.drawable.img_notification_weather_card_3,
                    R.drawable.img_notification_weather_card_4,
                    R.drawable.img_notification_weather_card_5});

    /**
     * A sex of exactly 1 draws from manImages. Any other value, including 0 or negative numbers,
     * draws from womanImages. Kotlin's random throws on an empty list, but both lists here hold
     * seven ids. The boxed Integer result is unboxed by the cast.
     */
    public final int pickRandomImage(int sex) {
        if (sex == 1) {
            return (int) CollectionsKt.random(manImages, Random.Default);
        }
        return (int) CollectionsKt.random(womanImages, Random.Default);

    }
}
