/*
 * Keeps a shared map from request parameter keys to the listener or enum types they must hold,
 * filled in at class load and extended on demand.
 */
package com.zenralix.midevex;

import java.util.HashMap;

/**
 * 保存参数和类的映射
 */
public final class MideVexExtensions {
    public final static HashMap registeredClasses = new HashMap<>();

    static {
        registeredClasses.put("scrollable_view_listener", ScrollableViewListener.class);
        registeredClasses.put("content_theme", ContentThemeType.class);
    }

    public interface RewardVerifyListener {
        void onVerify();
    }

    public interface ScrollableViewListener {
    }

    // 主题和接口，map中要保留一个映射
    public enum ContentThemeType {
        LIGHT, DARK
    }

    public static void registerRewardVerify() {
        // Reward verification is registered only when this is called, so the key is absent from
        // the map until then.
        registeredClasses.put("reward_verify", RewardVerifyListener.class);
    }
}
