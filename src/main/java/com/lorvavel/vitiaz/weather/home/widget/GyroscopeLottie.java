package com.lorvavel.vitiaz.weather.home.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.airbnb.lottie.LottieAnimationView;

/**
 * The home background animation. Once registered with GyroscopeManager it shifts with the
 * device's tilt while its activity is tracked and it is marked as the sun layer.
 */
public class GyroscopeLottie extends LottieAnimationView {
    /**
     * Set once the view has been put into GyroscopeManager.lottieStates.
     */
    public boolean registered = false;
    /**
     * 1 lets the gyroscope move this view; 0 keeps it still.
     */
    public int isSun = 0;

    public GyroscopeLottie(Context context) {
        super(context);
    }

    public GyroscopeLottie(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public final void setIsSun(int isSun) {
        this.isSun = isSun;
        if (isSun == 0) {
            setTranslationX(0f);
            setTranslationY(0f);
        }
    }
}
