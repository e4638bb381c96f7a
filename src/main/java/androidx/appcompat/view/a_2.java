package androidx.appcompat.view;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.lorvavel.vitiaz.weather.function.fcm.FcmMessagingService;

/**
 * Listener on the FCM token task (FcmNetworkStateMonitor once a network is back, BaseApplication):
 * with a token, asks the push backend for a message to it.
 */
public final class a_2 implements OnCompleteListener<String> {
    public static final a_2 c = new a_2();

    /** The two strings joined (app.init.AppConfig's account name: app id + "_account"). */
    public static String e(String first, String second) {
        return first + second;
    }

    @Override
    public void onComplete(Task<String> task) {
        if (task.isSuccessful() && task.getResult() != null) {
            FcmMessagingService.Companion.requestSendFcmMessage(task.getResult());
        }
    }
}
