/*
 * Moves an ad's show, interaction, paid and dismiss callbacks onto the main thread. Each on*
 * method builds a task and runs it inline when called on the main thread, or otherwise posts it to
 * this main-looper handler. Each task notifies the ad's own listener and logs its event only the
 * first time, guarded by one flag per event kind. Show, interaction and paid tasks also notify the
 * manager's global listeners on every call. The global listeners are copied under a lock on the
 * list, and each call is wrapped so that one throwing listener does not stop the others.
 */
package ads.base;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import com.zenralix.midevex.AdsListener;
import com.zenralix.midevex.MideVex;

import ads.AdEventListener;

import java.util.ArrayList;
import java.util.Map;

public final class AdEventDispatcher extends Handler {
    public final MideVex ads;
    public final Thread mainThread;
    public AdEventListener listener;
    public boolean shownFlag = false;
    public boolean interactedFlag = false;
    public boolean dismissedFlag = false;
    public boolean paidFlag = false;

    /**
     * Base task that turns its optional params map into an event builder.
     */
    public abstract static class EventTask implements Runnable {
        public final Map<String, Object> params;

        public EventTask(Map<String, Object> vParams) {
            params = vParams;
        }

        public final EventLogger.EventBuilder createEvent(@NonNull String event) {
            // The builder is named after the event and filled with every params entry; null params
            // give a builder holding only the event name.
            final EventLogger.EventBuilder builder = new EventLogger.EventBuilder(event);
            if (null != params) {
                for (Map.Entry<String, Object> objectEntry : params.entrySet()) {
                    builder.put(objectEntry.getKey(), objectEntry.getValue());
                }
            }
            return builder;
        }
    }

    public final class ShowTask extends EventTask {
        public ShowTask() {
            super(null);
        }

        @Override
        public final void run() {
            // A repeated show skips the listener and the log but still reaches the global
            // listeners below.
            if (!shownFlag) {
                if (listener != null)
                    listener.onAdShow();
                shownFlag = true;
                final EventLogger.EventBuilder builder = createEvent("event_ad_show");
                EventLogger.log(ads, builder);
                builder.send();
            }
            final AdsManager manager = AdsManager.manager;
            // The instanceof test is also false when manager is null, so nothing is notified
            // before a manager exists.
            if (manager instanceof AdsManager) {
                final MideVex target = ads;
                final ArrayList<AdsListener> adsListeners;
                // copy under lock so listeners may change while we notify
                synchronized (manager.listeners) {
                    adsListeners = new ArrayList<>(manager.listeners);
                }
                for (AdsListener adsListener : adsListeners) {
                    try {
                        adsListener.onAdReady(target);
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    public final class InteractionTask extends EventTask {

        public InteractionTask(Map<String, Object> params) {
            super(params);
        }

        @Override
        public final void run() {
            // Like ShowTask, a repeated interaction is logged once, but its params still go to the
            // global listeners each time.
            if (!interactedFlag) {
                if (listener != null)
                    listener.onAdClick();
                interactedFlag = true;
                final EventLogger.EventBuilder builder = createEvent("event_ad_interaction");
                EventLogger.log(ads, builder);
                builder.send();
            }
            final AdsManager manager = AdsManager.manager;
            if (manager instanceof AdsManager) {
                final MideVex target = ads;
                final Map<String, Object> eventParams = params;
                final ArrayList<AdsListener> adsListeners;
                synchronized (manager.listeners) {
                    adsListeners = new ArrayList<>(manager.listeners);
                }
                for (AdsListener adsListener : adsListeners) {
                    try {
                        // The caller's params map is handed to every global listener as is.
                        adsListener.onAdEvent(target, eventParams);
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    public final class PaidTask extends EventTask {
        public final PriceInfo info;

        public PaidTask(@NonNull PriceInfo priceInfo) {
            super(null);
            info = priceInfo;
        }

        @Override
        public final void run() {
            // The paid event has no per-ad listener call; the flag only limits logging to the
            // first payment.
            if (!paidFlag) {
                paidFlag = true;
                final EventLogger.EventBuilder builder = createEvent("event_ad_paid");
                EventLogger.log(ads, builder);
                builder.send();
            }
            final AdsManager manager = AdsManager.manager;
            if (manager instanceof AdsManager) {
                final MideVex target = ads;
                final PriceInfo paidInfo = info;
                final ArrayList<AdsListener> adsListeners;
                synchronized (manager.listeners) {
                    adsListeners = new ArrayList<>(manager.listeners);
                }
                for (AdsListener adsListener : adsListeners) {
                    try {
                        adsListener.onAdFailed(target, paidInfo);
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    public final class DismissTask extends EventTask {
        public DismissTask() {
            super(null);
        }

        @Override
        public final void run() {
            // Dismiss notifies only the ad's own listener and the logger, and no global listeners.
            if (!dismissedFlag) {
                if (listener != null)
                    listener.onAdClose();
                dismissedFlag = true;
                final EventLogger.EventBuilder builder = createEvent("event_ad_dismiss");
                EventLogger.log(ads, builder);
                builder.send();
            }
        }
    }

    public AdEventDispatcher(MideVex vAds) {
        super(Looper.getMainLooper());
        ads = vAds;
        // The main thread is captured once so each on* call can compare it by identity.
        mainThread = Looper.getMainLooper().getThread();
    }

    public final void onShow() {
        final ShowTask task = new ShowTask();
        // Inline or posted, a task always runs on the main thread, so the flags are read and
        // written on that thread only.
        if (mainThread == Thread.currentThread()) {
            task.run();
        } else
            post(task);
    }

    public final void onPaid(@NonNull PriceInfo info) {
        final PaidTask task = new PaidTask(info);
        if (mainThread == Thread.currentThread()) {
            task.run();
        } else
            post(task);
    }

    public final void onDismiss() {
        final DismissTask task = new DismissTask();
        if (mainThread == Thread.currentThread()) {
            task.run();
        } else
            post(task);
    }

    public final void onInteraction(@NonNull Map<String, Object> params) {
        final InteractionTask task = new InteractionTask(params);
        if (mainThread == Thread.currentThread()) {
            task.run();
        } else
            post(task);
    }
}
