package ads;

import android.app.Activity;

import com.zenralix.midevex.MideVex;

/** An ad shown on its own over the activity (interstitial, app-open, rewarded). */
public interface AdLoaderListener extends MideVex {
    void show(Activity activity);

    default void onStart() {
    }

    default void onStop() {
    }

    default void pause() {
    }

    default void resume() {
    }
}
