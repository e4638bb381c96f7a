package ads;

/** A page's listener for one ad's show, click and close. */
public interface AdEventListener {
    void onAdShow();

    void onAdClick();

    void onAdClose();
}
