/*
 * Holds a single fixed set of reserved names, built once when the class loads, for membership
 * checks.
 */
package analytics.events;

import java.util.Arrays;
import java.util.HashSet;

/**
 * Event names reserved by Google Analytics for Firebase; the forwarders do not pass them on.
 */
public final class EventNames {
    /**
     * Lookups are exact, case-sensitive matches: "Session_Start" is not in the set.
     */
    public static final HashSet<String> RESERVED = new HashSet<>(Arrays.asList(
            "ad_activeview", "ad_click", "ad_exposure", "ad_query", "ad_reward", "adunit_exposure",
            "app_background", "app_clear_data", "app_exception", "app_remove", "app_store_refund",
            "app_store_subscription_cancel", "app_store_subscription_convert", "app_store_subscription_renew",
            "app_update", "app_upgrade", "error", "first_open", "first_visit", "in_app_purchase",
            "notification_dismiss", "notification_foreground", "notification_open", "notification_receive",
            "os_update", "session_start", "user_engagement"));

    private EventNames() {
    }
}
