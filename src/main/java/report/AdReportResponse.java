package report;

import java.util.List;

/** The ad-report server's answer: {success, data: {events: [...]}}. */
public final class AdReportResponse {
    public static final class Data {
        public List<TrackEvent> events;
    }

    public boolean success;
    public Data data;

    public boolean isSuccess() {
        return success;
    }
}
