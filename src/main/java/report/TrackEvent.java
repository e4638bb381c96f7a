package report;

import java.util.Map;

/** An event the ad-report server asks the app to log on one channel (firebase, facebook, appsflyer). */
public final class TrackEvent {
    public String eventName;
    public String channel;
    public Map<String, Object> params;
}
