/*
 * Background task that stores the advertising ID and Android ID in the helper's device ids and
 * then sends message 1 to the helper's handler. It must run off the main thread, because
 * getAdvertisingId throws there.
 */
package com.zenralix.attribute;

import com.zenralix.matrix.SystemInfo;

import java.util.Objects;

public final class SystemInfoTask implements Runnable {
    public final AttributionHelper helper;

    @Override
    public final void run() {
        helper.deviceIds.advertisingId = SystemInfo.getAdvertisingId(helper.context);
        helper.deviceIds.androidId = SystemInfo.getAndroidIdOrEmpty(helper.context);
        Objects.toString(helper.deviceIds);
        // The message is sent after both ids are set, so the handler sees both values filled in.
        helper.handler.sendEmptyMessage(1);
    }

    public SystemInfoTask(AttributionHelper attributionHelper) {
        this.helper = attributionHelper;
    }
}
