package ads;

import android.view.View;

import com.zenralix.midevex.MideVex;

/** An ad shown as a view in the page (banner, native, splash). */
public interface AdItem extends MideVex {
    View getAdsView();

    default void onStart() {
    }

    default void onStop() {
    }

    default void pause() {
    }

    default void resume() {
    }
}
