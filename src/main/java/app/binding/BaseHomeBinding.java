/*
 * Abstract data-binding base for a home screen layout. It holds nine final public fields,
 * including a ViewPager, a network state view and an included toolbar binding. A subclass picks
 * these out of the inflated layout and passes them to the constructor, which stores each one as
 * given.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.airbnb.lottie.LottieAnimationView;
import com.lorvavel.vitiaz.weather.home.widget.GyroscopeLottie;
import com.lorvavel.vitiaz.weather.widget.NetworkStateView;

public abstract class BaseHomeBinding extends ViewDataBinding {

    @NonNull
    public final FrameLayout adBannerLayout;
    @NonNull
    public final GyroscopeLottie backGroupView;
    @NonNull
    public final ImageView excessiveView;
    @NonNull
    public final LottieAnimationView overlayView;
    @NonNull
    public final NetworkStateView networkStateView;
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final LinearLayout toolbarContainer;
    /**
     * This is a nested binding for an included layout, not a view. The subclass registers it as
     * contained and forwards its lifecycle owner to it.
     */
    @NonNull
    public final IndicatorBinding toolbarBinding;
    @NonNull
    public final ViewPager viewPager;

    public BaseHomeBinding(Object bindingComponent, View root, FrameLayout adBannerLayout, GyroscopeLottie backGroupView, ImageView excessiveView, LottieAnimationView overlayView, NetworkStateView networkStateView, ConstraintLayout rootLayout, LinearLayout toolbarContainer, IndicatorBinding toolbarBinding, ViewPager viewPager) {
        // The 1 reserves one observed local field; HomeFragmentBinding treats slot 0 as
        // toolbarBinding in onFieldChange.
        super(bindingComponent, root, 1);
        this.adBannerLayout = adBannerLayout;
        this.backGroupView = backGroupView;
        this.excessiveView = excessiveView;
        this.overlayView = overlayView;
        this.networkStateView = networkStateView;
        this.rootLayout = rootLayout;
        this.toolbarContainer = toolbarContainer;
        this.toolbarBinding = toolbarBinding;
        this.viewPager = viewPager;
    }
}
