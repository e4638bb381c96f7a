/* Stand-in for the listener set of the ExoPlayer copy inside the AppLovin SDK (com.applovin.exoplayer2.l.p):
   only the message hook the app's handler callback forwards to. It holds no listeners, so it handles no message. */
package com.applovin.exoplayer2.l;

import android.os.Message;

public final class p_2 {
    /** A list row click: the adapter, the row's view, its position. */
    public interface a_2 {
        void c(com.chad.library.adapter.base.BaseQuickAdapter<?, ?> adapter, android.view.View view, int position);
    }

    public static boolean c(p_2 set, Message message) {
        return false;
    }
}
