package model

import android.view.View

/** An ad row in the news lists: the ad page it loads from, and its ad view once loaded. */
class AdItem(val pageName: String) {
    var adView: View? = null
}
