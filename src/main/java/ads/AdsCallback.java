package ads;

import com.zenralix.midevex.AdsHolder;
import com.zenralix.midevex.MideVex;

/** The result of one page load. */
public interface AdsCallback<T extends MideVex> {
    void onLoaded(AdsHolder<T> holder);

    void onFailed();
}
