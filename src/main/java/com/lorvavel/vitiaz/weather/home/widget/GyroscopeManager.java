package com.lorvavel.vitiaz.weather.home.widget;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Shared gyroscope listener: integrates the rotation rate into a tilt angle and moves every
 * registered GyroscopeLottie whose state is TRUE (its activity is tracked) by up to maxOffset
 * pixels, a parallax of the home background.
 */
public final class GyroscopeManager implements SensorEventListener {

    public static final class Holder {
        public static final GyroscopeManager INSTANCE = new GyroscopeManager();
    }

    /** Tilt, in radians, that gives the full offset. */
    private static final double MAX_ANGLE = Math.PI / 9;
    private static final float NS2S = 1.0f / 1000000000.0f;

    public SensorManager sensorManager;
    public final ArrayList<Activity> activities = new ArrayList<>();
    public final Map<GyroscopeLottie, Boolean> lottieStates = new HashMap<>();
    /** Time of the last event in ns; 0 restarts the integration. */
    public long lastTimestamp = 0L;
    private double angleX = 0;
    private double angleY = 0;

    /**
     * The activity the view's context wraps, or null.
     */
    public final Activity getActivityOf(GyroscopeLottie view) {
        Context context = view.getContext();
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    @Override
    public final void onSensorChanged(SensorEvent event) {
        if (event.sensor == null || event.sensor.getType() != Sensor.TYPE_GYROSCOPE) {
            return;
        }
        if (lastTimestamp != 0L) {
            float dt = (event.timestamp - lastTimestamp) * NS2S;
            angleX = clamp(angleX + event.values[1] * dt);
            angleY = clamp(angleY + event.values[0] * dt);
            for (Map.Entry<GyroscopeLottie, Boolean> entry : lottieStates.entrySet()) {
                GyroscopeLottie view = entry.getKey();
                if (Boolean.TRUE.equals(entry.getValue()) && view.isSun == 1) {
                    float maxOffset = 20 * view.getResources().getDisplayMetrics().density;
                    view.setTranslationX((float) (angleX / MAX_ANGLE * maxOffset));
                    view.setTranslationY((float) (angleY / MAX_ANGLE * maxOffset));
                }
            }
        }
        lastTimestamp = event.timestamp;
    }

    private static double clamp(double angle) {
        return Math.max(-MAX_ANGLE, Math.min(MAX_ANGLE, angle));
    }

    @Override
    public final void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
