package ads;

import android.app.Activity;

import com.zenralix.midevex.MideVex;

/**
 * Loads one page's ad. The caller sets its options, then postFinish starts the load; the result
 * reaches the callback.
 */
public interface AdsLoader<T extends MideVex> {
    void setActivity(Activity activity);

    void setCallback(AdsCallback<T> callback);

    /** Drops the requested size, so the ad takes its own. */
    void clearSize();

    boolean isApplication();

    void postFinish();
}
