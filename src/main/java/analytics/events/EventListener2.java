/*
 * Forwards each measurement event to the registrar's sink as type 3, carrying its name, timestamp
 * and parameters. Events with a null or "crash" origin, and names listed in EventNames.RESERVED,
 * are skipped.
 */
package analytics.events;

import android.os.Bundle;

import com.google.android.gms.measurement.api.AppMeasurementSdk;

import receiver.EventReceiver;

public final class EventListener2 implements AppMeasurementSdk.OnEventListener {

    public final EventBridgeRegistrar bridge;

    public EventListener2(EventBridgeRegistrar eventBridgeRegistrar) {
        bridge = eventBridgeRegistrar;
    }

    @Override
    public final void onEvent(String appOrigin, String eventName, Bundle eventParams, long epochMillis) {
        Bundle bSign;

        if (appOrigin == null || appOrigin.equals("crash")) {
            return;
        }
        if (EventNames.RESERVED.contains(eventName)) {
            return;
        }
        // Keys used: "name", "timestampInMillis" and "params", the last holding the original
        // parameter bundle.
        bSign = new Bundle();
        bSign.putString("name", eventName);
        bSign.putLong("timestampInMillis", epochMillis);
        bSign.putBundle("params", eventParams);
        ((EventReceiver) bridge.sink).onEvent(3, bSign);
    }
}
