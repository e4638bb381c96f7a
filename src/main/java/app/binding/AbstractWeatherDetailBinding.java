/*
 * Abstract binding base for the weather detail fragment. It keeps the current-conditions views
 * (icon, temperature, feel-like, humidity, rain chance, cloud, UV, wind, sunrise and sunset), the
 * multi-day view and a network state view. It also holds one nullable Boolean variable. The
 * generated subclass supplies the views and implements setIsDaytime, while getIsDaytime reads the
 * stored value back.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.lorvavel.vitiaz.weather.home.widget.MoreDaysView;
import com.lorvavel.vitiaz.weather.widget.NetworkStateView;

/**
 * Fields for fragment_detail_weather: firstDateText and secondDateText are the day and night tabs
 * tagged binding_1 and binding_2; nameText and typeText are tv_sunrise_value and tv_sunset_value.
 * mDarkMode is variable 1 (isDay), set through setIsDaytime.
 */
public abstract class AbstractWeatherDetailBinding extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout clFeelLike;

    @NonNull
    public final MoreDaysView dailyView;

    @NonNull
    public final ImageView weatherIcon;

    @NonNull
    public final NetworkStateView stateView;

    @NonNull
    public final TextView cloudText;

    @NonNull
    public final TextView feelLikeText;

    @NonNull
    public final TextView humidityText;

    @NonNull
    public final TextView rainChanceText;

    @NonNull
    public final TextView nameText;

    @NonNull
    public final TextView typeText;

    @NonNull
    public final TextView temperatureText;

    @NonNull
    public final TextView uvText;

    @NonNull
    public final TextView firstDateText;

    @NonNull
    public final TextView secondDateText;

    @NonNull
    public final TextView weatherText;

    @NonNull
    public final TextView realFellText;

    @NonNull
    public final TextView windText;

    /**
     * Holds the isDay variable despite its name. Until something assigns it, the field stays null,
     * and getIsDaytime passes that null on, so callers must check before unboxing.
     */
    @Nullable
    protected Boolean mDarkMode;

    /**
     * Thirteen TextViews arrive positionally, so a swapped pair compiles but puts a value, for
     * example sunrise and sunset, in the wrong view.
     */
    protected AbstractWeatherDetailBinding(Object _bindingComponent, View _root, ConstraintLayout clFeelLike, MoreDaysView dailyView, ImageView weatherIcon, NetworkStateView stateView, TextView cloudText, TextView feelLikeText, TextView humidityText, TextView rainChanceText, TextView nameText, TextView typeText, TextView temperatureText, TextView uvText, TextView firstDateText, TextView secondDateText, TextView weatherText, TextView realFellText, TextView windText) {
        // Zero observable fields are reserved; none of the views triggers change callbacks.
        super(_bindingComponent, _root, 0);
        this.clFeelLike = clFeelLike;
        this.dailyView = dailyView;
        this.weatherIcon = weatherIcon;
        this.stateView = stateView;
        this.cloudText = cloudText;
        this.feelLikeText = feelLikeText;
        this.humidityText = humidityText;
        this.rainChanceText = rainChanceText;
        this.nameText = nameText;
        this.typeText = typeText;
        this.temperatureText = temperatureText;
        this.uvText = uvText;
        this.firstDateText = firstDateText;
        this.secondDateText = secondDateText;
        this.weatherText = weatherText;
        this.realFellText = realFellText;
        this.windText = windText;
    }

    @Nullable
    public Boolean getIsDaytime() {
        return mDarkMode;
    }

    /**
     * Implemented by the generated subclass, which decides how the new value reaches the layout;
     * this base only exposes the stored field through the getter.
     */
    public abstract void setIsDaytime(@Nullable Boolean isDaytime);
}
