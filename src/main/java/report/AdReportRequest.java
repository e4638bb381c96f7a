package report;

/** One ad event reported to the ad-report server (JSON). eventType: 1 show, 2 click, 3 reward, 4 paid. */
public final class AdReportRequest {
    public static final class AdReportParam {
        public String key;
        public String value;
    }

    public int eventType;
    public PaidInfo paidInfo;
    public String uuid;
    public int position;
    public String placementId;
    public String adUnitId;
    public int providerId;
    public String adsType;
    public String sourceProvider;
    public long timestamp;
    public String advertisingId;
    public AdReportParam[] params;
}
