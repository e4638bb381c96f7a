/*
 * Exposes the current-day detail views as final fields that a subclass fills through the protected
 * constructor.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;

/**
 * Fields for view_current_day_detail: heightValue is tv_humidity_value, distanceUnit tv_visibility_des,
 * distanceValue tv_visiblity_value. No fields are observed.
 */
public abstract class ViewCurrentDayDetailBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivPressureIndicate;

    /**
     * A LottieAnimationView, so it is driven by playing an animation or setting its progress
     * rather than by assigning a plain image.
     */
    @NonNull
    public final LottieAnimationView pressureProgress;

    @NonNull
    public final TextView heightValue;

    @NonNull
    public final TextView pressureValue;

    @NonNull
    public final TextView distanceUnit;

    @NonNull
    public final TextView distanceValue;

    /**
     * Four of the six views are TextViews, taken in the order heightValue, pressureValue,
     * distanceUnit, distanceValue. A swapped argument compiles but fills the wrong view.
     */
    protected ViewCurrentDayDetailBinding(Object _bindingComponent, View _root, ImageView ivPressureIndicate, LottieAnimationView pressureProgress, TextView heightValue, TextView pressureValue, TextView distanceUnit, TextView distanceValue) {
        super(_bindingComponent, _root, 0);
        this.ivPressureIndicate = ivPressureIndicate;
        this.pressureProgress = pressureProgress;
        this.heightValue = heightValue;
        this.pressureValue = pressureValue;
        this.distanceUnit = distanceUnit;
        this.distanceValue = distanceValue;
    }
}
