package androidx.core.widget;

import com.lorvavel.vitiaz.weather.function.splash.GuideCityLoadingActivity;
import com.lorvavel.vitiaz.weather.function.splash.SplashActivity;
import com.lorvavel.vitiaz.weather.main.MainActivity;

/** Posted step of the start screens; b picks it: 1 city loading after its ad → main screen, 2 splash → next screen. */
public final class a_2 implements Runnable {
    public final Object a;
    public final int b;

    public a_2(Object a, int b) {
        this.a = a;
        this.b = b;
    }

    @Override
    public void run() {
        switch (b) {
            case 1: {
                GuideCityLoadingActivity activity = (GuideCityLoadingActivity) a;
                MainActivity.launch(activity);
                activity.finish();
                break;
            }
            case 2:
                SplashActivity.launchMainAct((SplashActivity) a);
                break;
            default:
                throw new IllegalStateException("step " + b);
        }
    }
}
