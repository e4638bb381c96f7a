/*
 * Registers an EventListener2 with the measurement SDK; that listener forwards events to sink.
 */
package analytics.events;

import com.google.android.gms.measurement.api.AppMeasurementSdk;

import connector.EventConnector;

public final class EventBridgeRegistrar {

    /**
     * EventListener2 casts this to EventReceiver, so it must be one.
     */
    public final EventConnector.Listener sink;

    public EventBridgeRegistrar(AppMeasurementSdk appMeasurementSdk, EventConnector.Listener eventBusSink) {
        sink = eventBusSink;
        appMeasurementSdk.registerOnMeasurementEventListener(new EventListener2(this));
    }
}
