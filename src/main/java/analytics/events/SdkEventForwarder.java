/*
 * Forwards only event names listed in the owner's trackedEvents to its target as type 2. The name
 * goes through zzhh.zza first, and the original name is kept whenever that returns null.
 */
package analytics.events;

import android.os.Bundle;

import com.google.android.gms.measurement.api.AppMeasurementSdk;
import com.google.android.gms.measurement.internal.zzhh;

import java.util.HashSet;

import receiver.EventReceiver;

public final class SdkEventForwarder implements AppMeasurementSdk.OnEventListener {

    public final EventBridge owner;

    public SdkEventForwarder(EventBridge eventBridge) {
        owner = eventBridge;
    }

    @Override
    public final void onEvent(String appOrigin, String eventName, Bundle eventParams, long epochMillis) {
        Bundle bSign;

        if (!owner.trackedEvents.contains(eventName)) {
            return;
        }
        bSign = new Bundle();
        HashSet reservedEvents = EventNames.RESERVED;
        String mappedName = zzhh.zza(eventName);
        bSign.putString("events", mappedName != null ? mappedName : eventName);
        ((EventReceiver) owner.target).onEvent(2, bSign);
    }
}
