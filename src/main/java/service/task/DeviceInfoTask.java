/*
 * A Runnable that passes the result of b_2.a(context) to callback.a. Any exception is caught and
 * printed, so a failure never escapes to the thread running it.
 */
package service.task;

import android.content.Context;

import com.ironsource.sdk.service.b_2;
import com.ironsource.sdk.service.d;

public final class DeviceInfoTask implements Runnable {

    public d callback;
    public Context context;

    public DeviceInfoTask(d callback, Context context) {
        this.callback = callback;
        this.context = context;
    }

    @Override
    public final void run() {
        try {
            callback.a(b_2.a(context));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
