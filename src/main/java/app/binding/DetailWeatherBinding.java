/*
 * Abstract binding base for the detail weather activity. It has much the same current-conditions
 * and multi-day views as the fragment binding, plus an ad banner container and a location text,
 * under different field names. Its one Boolean variable, selected, is written through the
 * subclass's setIsDay and read back by getIsDay.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.lorvavel.vitiaz.weather.home.widget.MoreDaysView;
import com.lorvavel.vitiaz.weather.widget.NetworkStateView;

/**
 * Fields for activity_detail_weather: ivBack is tv_back_title, loadPageView network_state_view, tvWidth
 * the cloud cover, tvDepth tv_humidity_value, tvHumidity the rain chance tv_precipitation_value,
 * tvReferenceName and tvReferenceType tv_sunrise_value and tv_sunset_value, dateText and hourText
 * the tabs tagged binding_1 and binding_2. selected is variable 1 (isDay), set through setIsDay.
 */
public abstract class DetailWeatherBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout adBannerLayout;

    @NonNull
    public final ConstraintLayout clFeelLike;

    @NonNull
    public final MoreDaysView dailyView;

    @NonNull
    public final ImageView ivWeather;

    @NonNull
    public final NetworkStateView loadPageView;

    @NonNull
    public final TextView ivBack;

    @NonNull
    public final TextView tvWidth;

    @NonNull
    public final TextView tvFeelLike;

    @NonNull
    public final TextView tvDepth;

    @NonNull
    public final TextView tvLocation;

    @NonNull
    public final TextView tvHumidity;

    @NonNull
    public final TextView tvReferenceName;

    @NonNull
    public final TextView tvReferenceType;

    @NonNull
    public final TextView tvTemperature;

    @NonNull
    public final TextView tvUvIndex;

    @NonNull
    public final TextView dateText;

    @NonNull
    public final TextView hourText;

    @NonNull
    public final TextView tvWeatherDesc;

    @NonNull
    public final TextView tvRealFeel;

    @NonNull
    public final TextView tvWind;

    /**
     * Null until the isDay variable is set; getIsDay returns it as-is, so callers must handle null
     * before unboxing.
     */
    @Nullable
    protected Boolean selected;

    /**
     * Fifteen TextViews arrive positionally, so a swap compiles and shows, for example, humidity
     * in the cloud field.
     */
    protected DetailWeatherBinding(Object _bindingComponent, View _root, FrameLayout adBannerLayout, ConstraintLayout clFeelLike, MoreDaysView dailyView, ImageView ivWeather, NetworkStateView loadPageView, TextView ivBack, TextView tvWidth, TextView tvFeelLike, TextView tvDepth, TextView tvLocation, TextView tvHumidity, TextView tvReferenceName, TextView tvReferenceType, TextView tvTemperature, TextView tvUvIndex, TextView dateText, TextView hourText, TextView tvWeatherDesc, TextView tvRealFeel, TextView tvWind) {
        // Zero observable fields are reserved.
        super(_bindingComponent, _root, 0);
        this.adBannerLayout = adBannerLayout;
        this.clFeelLike = clFeelLike;
        this.dailyView = dailyView;
        this.ivWeather = ivWeather;
        this.loadPageView = loadPageView;
        this.ivBack = ivBack;
        this.tvWidth = tvWidth;
        this.tvFeelLike = tvFeelLike;
        this.tvDepth = tvDepth;
        this.tvLocation = tvLocation;
        this.tvHumidity = tvHumidity;
        this.tvReferenceName = tvReferenceName;
        this.tvReferenceType = tvReferenceType;
        this.tvTemperature = tvTemperature;
        this.tvUvIndex = tvUvIndex;
        this.dateText = dateText;
        this.hourText = hourText;
        this.tvWeatherDesc = tvWeatherDesc;
        this.tvRealFeel = tvRealFeel;
        this.tvWind = tvWind;
    }

    @Nullable
    public Boolean getIsDay() {
        return selected;
    }

    /**
     * Implemented by the generated subclass; this base only holds the value in selected.
     */
    public abstract void setIsDay(@Nullable Boolean isDay);
}
