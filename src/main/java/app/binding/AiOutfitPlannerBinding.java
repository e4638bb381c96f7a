/*
 * Abstract binding base for the outfit planner screen. It exposes the banner and bottom ad
 * containers, the weather summary views, five RadioGroups for the user's choices, the suggestion
 * button and a network state view. Its one bound variable, expanded, is written by the subclass's
 * setExpanded and read back with getExpanded. No field is observed, so the Boolean changes only
 * when it is set.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.lorvavel.vitiaz.weather.widget.NetworkStateView;

/**
 * Fields for activity_ai_outfit_planner_layout: toolbar is tv_back_title, reloadView network_state_view,
 * confirmButton tv_get_outfit_suggestions, tvSummary tv_date, tvFeelsLike tv_weather_state_desc and
 * tvExpand the view tagged binding_1. expanded is variable 2 (isExpand).
 */
public abstract class AiOutfitPlannerBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout adBannerLayout;

    @NonNull
    public final FrameLayout flBottomLayout;

    @NonNull
    public final ImageView ivWeatherIcon;

    @NonNull
    public final NetworkStateView reloadView;

    /**
     * One of five RadioGroups for the survey answers: fashion statement, gender, most important
     * feature, personal style and plan for the day.
     */
    @NonNull
    public final RadioGroup rgFashionStatement;

    @NonNull
    public final RadioGroup rgGender;

    @NonNull
    public final RadioGroup rgMostImportantFeature;

    @NonNull
    public final RadioGroup rgPersonalStyle;

    @NonNull
    public final RadioGroup rgPlanForTheDay;

    @NonNull
    public final TextView toolbar;

    @NonNull
    public final TextView tvSummary;

    @NonNull
    public final TextView confirmButton;

    @NonNull
    public final TextView tvHumidity;

    @NonNull
    public final TextView tvLocation;

    @NonNull
    public final TextView tvPrecipitation;

    @NonNull
    public final TextView tvExpand;

    @NonNull
    public final TextView tvTemperature;

    @NonNull
    public final TextView tvLowTemp;

    @NonNull
    public final TextView tvHighTemp;

    @NonNull
    public final TextView tvWeatherType;

    @NonNull
    public final TextView tvFeelsLike;

    @NonNull
    public final TextView tvWind;

    /**
     * Null means the isExpand variable has not been set yet; getExpanded passes that null on, so
     * unboxing it without a check would throw.
     */
    @Nullable
    protected Boolean expanded;

    /**
     * The generated subclass passes the views positionally, and thirteen of them are TextViews. A
     * swapped pair would compile and silently show, for example, the low temperature where the
     * high belongs.
     */
    protected AiOutfitPlannerBinding(Object _bindingComponent, View _root, FrameLayout adBannerLayout, FrameLayout flBottomLayout, ImageView ivWeatherIcon, NetworkStateView reloadView, RadioGroup rgFashionStatement, RadioGroup rgGender, RadioGroup rgMostImportantFeature, RadioGroup rgPersonalStyle, RadioGroup rgPlanForTheDay, TextView toolbar, TextView tvSummary, TextView confirmButton, TextView tvHumidity, TextView tvLocation, TextView tvPrecipitation, TextView tvExpand, TextView tvTemperature, TextView tvLowTemp, TextView tvHighTemp, TextView tvWeatherType, TextView tvFeelsLike, TextView tvWind) {
        // Zero local observables: neither these views nor the variable trigger change callbacks.
        super(_bindingComponent, _root, 0);
        this.adBannerLayout = adBannerLayout;
        this.flBottomLayout = flBottomLayout;
        this.ivWeatherIcon = ivWeatherIcon;
        this.reloadView = reloadView;
        this.rgFashionStatement = rgFashionStatement;
        this.rgGender = rgGender;
        this.rgMostImportantFeature = rgMostImportantFeature;
        this.rgPersonalStyle = rgPersonalStyle;
        this.rgPlanForTheDay = rgPlanForTheDay;
        this.toolbar = toolbar;
        this.tvSummary = tvSummary;
        this.confirmButton = confirmButton;
        this.tvHumidity = tvHumidity;
        this.tvLocation = tvLocation;
        this.tvPrecipitation = tvPrecipitation;
        this.tvExpand = tvExpand;
        this.tvTemperature = tvTemperature;
        this.tvLowTemp = tvLowTemp;
        this.tvHighTemp = tvHighTemp;
        this.tvWeatherType = tvWeatherType;
        this.tvFeelsLike = tvFeelsLike;
        this.tvWind = tvWind;
    }

    /**
     * Implemented by the generated subclass, which owns how the new value reaches the layout; this
     * base only stores and exposes the field.
     */
    public abstract void setExpanded(@Nullable Boolean expanded);

    @Nullable
    public Boolean getExpanded() {
        return expanded;
    }
}
