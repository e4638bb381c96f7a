/*
 * Callback that the listeners use to deliver Adjust attribution, a stored Attribute and AppsFlyer
 * conversion maps.
 */
package com.zenralix.attribute;

import com.adjust.sdk.AdjustAttribution;

import java.util.Map;

public interface AttributionCallback {
    void onAdjustAttribution(AdjustAttribution adjustAttribution);

    void onAttribute(AttributionStore.Attribute attribute);

    void onConversionData(Map<String, Object> map);
}
