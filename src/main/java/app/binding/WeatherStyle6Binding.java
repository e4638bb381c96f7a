/*
 * Holds direct references to the views of weather style 6 so callers need no repeated lookups.
 * Code either calls inflate, which builds the layout and passes its root to bind, or calls bind on
 * a root that is already inflated. bind looks up thirteen child views by id and stops at the first
 * absent one with an exception built by missing. The root must be a FrameLayout because bind casts
 * it, and the final fields keep one binding tied to one view tree.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvavel.vitiaz.R;

/**
 * Views of fragment_weather_style_6, inflated by WeatherStyle6Fragment.
 */
public final class WeatherStyle6Binding implements ViewBinding {
    /**
     * Kept private and exposed through getRoot, which returns it typed as FrameLayout so callers
     * need no cast.
     */
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ConstraintLayout clRoot;

    @NonNull
    public final ImageView ivClose;

    @NonNull
    public final ImageView ivSetting;

    @NonNull
    public final ImageView ivWeatherIcon;

    @NonNull
    public final TextView tvDate;

    @NonNull
    public final TextView tvLocation;

    @NonNull
    public final TextView tvTemperature;

    @NonNull
    public final TextView tvWeather;

    @NonNull
    public final TextView tvWeatherBtn;

    /**
     * The three wind fields are separate TextViews for direction, unit and value, so each is set
     * on its own.
     */
    @NonNull
    public final TextView tvWindDirection;

    @NonNull
    public final TextView tvWindUnit;

    @NonNull
    public final TextView tvWindValue;

    @NonNull
    public final View viewBg;

    /**
     * Stores the views unchecked, in parameter order. Only bind guarantees each one is non-null,
     * and eight parameters are TextViews, so a direct caller that swaps two of them compiles but
     * links the wrong views.
     */
    public WeatherStyle6Binding(@NonNull FrameLayout rootView,
            @NonNull ConstraintLayout clRoot,
            @NonNull ImageView ivClose,
            @NonNull ImageView ivSetting,
            @NonNull ImageView ivWeatherIcon,
            @NonNull TextView tvDate,
            @NonNull TextView tvLocation,
            @NonNull TextView tvTemperature,
            @NonNull TextView tvWeather,
            @NonNull TextView tvWeatherBtn,
            @NonNull TextView tvWindDirection,
            @NonNull TextView tvWindUnit,
            @NonNull TextView tvWindValue,
            @NonNull View viewBg) {
        this.rootView = rootView;
        this.clRoot = clRoot;
        this.ivClose = ivClose;
        this.ivSetting = ivSetting;
        this.ivWeatherIcon = ivWeatherIcon;
        this.tvDate = tvDate;
        this.tvLocation = tvLocation;
        this.tvTemperature = tvTemperature;
        this.tvWeather = tvWeather;
        this.tvWeatherBtn = tvWeatherBtn;
        this.tvWindDirection = tvWindDirection;
        this.tvWindUnit = tvWindUnit;
        this.tvWindValue = tvWindValue;
        this.viewBg = viewBg;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static WeatherStyle6Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing the parent with false lets the inflater build layout params from the parent
        // without attaching. The inflated layout's own root is therefore returned for bind;
        // inflating with true would return the parent instead.
        View root = inflater.inflate(R.layout.fragment_weather_style_6, parent, false);
        // With attachToParent true the parent must be non-null, or addView throws a
        // NullPointerException; with false a null parent is accepted.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Looks up every view; the first one missing is named in the exception. */
    @NonNull
    public static WeatherStyle6Binding bind(@NonNull View rootView) {
        // findChildViewById searches the root's descendants and returns null when none has the id.
        // The checks run in field order, so if cl_root and tv_wind_value were both absent, the
        // exception names cl_root.
        ConstraintLayout clRoot = ViewBindings.findChildViewById(rootView, R.id.cl_root);
        if (clRoot == null) {
            throw missing(rootView, R.id.cl_root);
        }
        ImageView ivClose = ViewBindings.findChildViewById(rootView, R.id.iv_close);
        if (ivClose == null) {
            throw missing(rootView, R.id.iv_close);
        }
        ImageView ivSetting = ViewBindings.findChildViewById(rootView, R.id.iv_setting);
        if (ivSetting == null) {
            throw missing(rootView, R.id.iv_setting);
        }
        // The icon id here is iv_weather_icon; a layout that uses a different id for its icon
        // fails at this check.
        ImageView ivWeatherIcon = ViewBindings.findChildViewById(rootView, R.id.iv_weather_icon);
        if (ivWeatherIcon == null) {
            throw missing(rootView, R.id.iv_weather_icon);
        }
        TextView tvDate = ViewBindings.findChildViewById(rootView, R.id.tv_date);
        if (tvDate == null) {
            throw missing(rootView, R.id.tv_date);
        }
        TextView tvLocation = ViewBindings.findChildViewById(rootView, R.id.tv_location);
        if (tvLocation == null) {
            throw missing(rootView, R.id.tv_location);
        }
        TextView tvTemperature = ViewBindings.findChildViewById(rootView, R.id.tv_temperature);
        if (tvTemperature == null) {
            throw missing(rootView, R.id.tv_temperature);
        }
        TextView tvWeather = ViewBindings.findChildViewById(rootView, R.id.tv_weather);
        if (tvWeather == null) {
            throw missing(rootView, R.id.tv_weather);
        }
        TextView tvWeatherBtn = ViewBindings.findChildViewById(rootView, R.id.tv_weather_btn);
        if (tvWeatherBtn == null) {
            throw missing(rootView, R.id.tv_weather_btn);
        }
        // The three wind views are each required, so a layout variant that drops any one of them
        // makes bind throw instead of returning a partial binding.
        TextView tvWindDirection = ViewBindings.findChildViewById(rootView, R.id.tv_wind_direction);
        if (tvWindDirection == null) {
            throw missing(rootView, R.id.tv_wind_direction);
        }
        TextView tvWindUnit = ViewBindings.findChildViewById(rootView, R.id.tv_wind_unit);
        if (tvWindUnit == null) {
            throw missing(rootView, R.id.tv_wind_unit);
        }
        TextView tvWindValue = ViewBindings.findChildViewById(rootView, R.id.tv_wind_value);
        if (tvWindValue == null) {
            throw missing(rootView, R.id.tv_wind_value);
        }
        View viewBg = ViewBindings.findChildViewById(rootView, R.id.view_bg);
        if (viewBg == null) {
            throw missing(rootView, R.id.view_bg);
        }
        // The cast throws ClassCastException if the layout's root is not a FrameLayout. The
        // arguments follow the constructor's order, not the order of lookup.
        return new WeatherStyle6Binding((FrameLayout) rootView, clRoot, ivClose, ivSetting, ivWeatherIcon, tvDate, tvLocation, tvTemperature, tvWeather, tvWeatherBtn, tvWindDirection, tvWindUnit, tvWindValue, viewBg);
    }

    /**
     * Returns the exception instead of throwing it, so each call site writes throw missing(...)
     * and the compiler sees that the branch ends. getResourceName supplies the full
     * package:type/entry name, for example one ending in id/tv_wind_unit, and throws
     * Resources.NotFoundException for an id these resources do not hold.
     */
    private static NullPointerException missing(View rootView, int id) {
        return new NullPointerException("Missing required view with ID: "
                .concat(rootView.getResources().getResourceName(id)));
    }
}
