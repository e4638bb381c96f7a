/* Stand-in for IronSource's download result handler (the IronSource SDK is served by no registry reached here), under the name the app's copy of
   its download cache (com.ironsource.sdk.k.d) uses; called members only. */
package com.ironsource.sdk.k;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

public final class c_2 extends Handler {
    /** Receives finished downloads; dropped when the cache is released. */
    public interface Listener {
        void onDownloaded(Object result);
    }

    public Listener a;

    public c_2(Looper looper) {
        super(looper);
    }

    @Override
    public void handleMessage(Message msg) {
        Listener listener = a;
        if (listener != null) {
            listener.onDownloaded(msg.obj);
        }
    }
}
