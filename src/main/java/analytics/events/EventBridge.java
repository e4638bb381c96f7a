/*
 * Forwards measurement SDK events into an EventConnector listener through a SdkEventForwarder.
 * That forwarder passes on only the names held in trackedEvents, which starts empty.
 */
package analytics.events;

import com.google.android.gms.measurement.api.AppMeasurementSdk;

import java.util.HashSet;

import connector.EventConnector;

public final class EventBridge {

    public final EventConnector.Listener target;

    /**
     * The forwarder drops every event whose name is not in this set.
     */
    public final HashSet trackedEvents;

    public EventBridge(AppMeasurementSdk appMeasurementSdk, EventConnector.Listener eventBusSink) {
        target = eventBusSink;

        appMeasurementSdk.registerOnMeasurementEventListener(new SdkEventForwarder(this));
        trackedEvents = new HashSet();
    }
}
