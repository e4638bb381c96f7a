package api;

/** An active ad request told about the activity the ad opens for it. */
public interface AdsRequest {
    void onActivityStarting();

    void onActivityPreCreated();

    void onActivityCreated();

    void onActivityDestroyed();
}
