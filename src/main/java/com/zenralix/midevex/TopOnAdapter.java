package com.zenralix.midevex;

import com.anythink.core.api.ATSDK;

/** The TopOn SDK version the engine runs against. */
public final class TopOnAdapter {
    private TopOnAdapter() {
    }

    public static String getVersion() {
        return ATSDK.getSDKVersionName();
    }
}
