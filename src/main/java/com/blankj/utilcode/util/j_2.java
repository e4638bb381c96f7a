package com.blankj.utilcode.util;

/**
 * Date checks of the day pages.
 */
public final class j_2 {

    /** Whether the millis fall on today. */
    public static boolean a(long millis) {
        return TimeUtils.isToday(millis);
    }
}
