package tasks;

import android.text.format.DateFormat;
import android.widget.TextView;

import com.lorvavel.vitiaz.weather.function.splash.SplashActivity;

import java.util.Date;

/** Posted view step of an activity; c picks it: 1 the splash shows the current time and fades it in. */
public final class ActivityViewTask implements Runnable {
    public final Object a;
    public final Object b;
    public final int c;

    public ActivityViewTask(Object a, Object b, int c) {
        this.a = a;
        this.b = b;
        this.c = c;
    }

    @Override
    public void run() {
        if (c != 1) throw new IllegalStateException("step " + c);
        SplashActivity activity = (SplashActivity) a;
        TextView time = (TextView) b;
        time.setText(DateFormat.getTimeFormat(activity).format(new Date()));
        activity.fadeIn(time);
    }
}
