/*
 * A data-binding base for the wind page. A generated subclass finds the ad frame, load-state view,
 * day list, four text views and wave line in the inflated root and passes them to the constructor,
 * which stores each one in a final public field.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.lorvavel.vitiaz.weather.function.wind.widget.WindWaveLine;
import com.lorvavel.vitiaz.weather.widget.NetworkStateView;

/**
 * Fields for activity_wind_weather: btnBack is tv_back_title, tvWindSpeed tv_wa_ws. No fields are
 * observed.
 */
public abstract class WindWeatherBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout adBannerLayout;

    @NonNull
    public final NetworkStateView loadStateView;

    @NonNull
    public final RecyclerView rvDays;

    @NonNull
    public final TextView btnBack;

    @NonNull
    public final TextView tvDailySummary;

    @NonNull
    public final TextView tvTime;

    @NonNull
    public final TextView tvWindSpeed;

    @NonNull
    public final WindWaveLine windWaveLine;

    /**
     * The four TextView arguments sit next to each other, so a subclass that swaps them still
     * compiles but puts the wrong views in btnBack, tvDailySummary, tvTime and tvWindSpeed.
     */
    protected WindWeatherBinding(Object _bindingComponent, View _root, FrameLayout adBannerLayout, NetworkStateView loadStateView, RecyclerView rvDays, TextView btnBack, TextView tvDailySummary, TextView tvTime, TextView tvWindSpeed, WindWaveLine windWaveLine) {
        super(_bindingComponent, _root, 0);
        this.adBannerLayout = adBannerLayout;
        this.loadStateView = loadStateView;
        this.rvDays = rvDays;
        this.btnBack = btnBack;
        this.tvDailySummary = tvDailySummary;
        this.tvTime = tvTime;
        this.tvWindSpeed = tvWindSpeed;
        this.windWaveLine = windWaveLine;
    }
}
