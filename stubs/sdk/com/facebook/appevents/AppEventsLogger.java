/* Stand-in for the Facebook app events logger: only the members the app calls; events are kept in memory. */
package com.facebook.appevents;

import android.content.Context;
import android.os.Bundle;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Currency;
import java.util.List;

public final class AppEventsLogger {
    /** Every logged event: its name and parameters. */
    public static final List<Object[]> events = Collections.synchronizedList(new ArrayList<>());

    private AppEventsLogger() {
    }

    public static AppEventsLogger newLogger(Context context) {
        return new AppEventsLogger();
    }

    public void logEvent(String name, Bundle params) {
        events.add(new Object[]{name, params});
    }

    /** An ad revenue (purchase-like) event. */
    public void i(BigDecimal amount, Currency currency, Bundle params, boolean implicit) {
        events.add(new Object[]{"fb_mobile_purchase", params, amount, currency});
    }
}
