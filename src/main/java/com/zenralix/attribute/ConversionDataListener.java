/*
 * Handles AppsFlyer conversion results. A successful conversion queues an i_2 task on the helper's
 * executor and passes the raw map to the helper's callback when one is set. An attribution failure
 * only queues an o_2 task. App-open attributions and conversion failures are ignored.
 */
package com.zenralix.attribute;

import androidx.core.view.i_2;

import com.applovin.exoplayer2.f.o_2;
import com.appsflyer.AppsFlyerConversionListener;

import java.util.Map;

public final class ConversionDataListener implements AppsFlyerConversionListener {
    public final AttributionHelper helper;

    public ConversionDataListener(AttributionHelper attributionHelper) {
        this.helper = attributionHelper;
    }

    @Override
    public final void onAttributionFailure(String str) {
        helper.executor.submit(new o_2(this, 2));
    }

    @Override
    public final void onConversionDataSuccess(Map<String, Object> map) {
        // The queued task is built only from this listener; the map goes only to the callback.
        helper.executor.submit(new i_2(this, 2));
        AttributionCallback callback = helper.callback;
        if (callback != null) {
            callback.onConversionData(map);
        }
    }

    @Override
    public final void onAppOpenAttribution(Map<String, String> map) {
    }

    @Override
    public final void onConversionDataFail(String str) {
    }
}
