package com.zenralix.midevex;

import com.tradplus.ads.open.TradPlusSdk;

/** The TradPlus SDK version the engine runs against. */
public final class TradPlusAdapter {
    private TradPlusAdapter() {
    }

    public static String getVersion() {
        return TradPlusSdk.getSdkVersion();
    }
}
