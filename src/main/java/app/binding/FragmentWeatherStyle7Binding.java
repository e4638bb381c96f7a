/*
 * Holds direct references to the views of weather style 7 so callers need no repeated lookups.
 * Code either calls inflate, which builds the layout and hands its root to bind, or calls bind on
 * a root that is already inflated. bind finds each required child by id and stops at the first
 * absent one with an exception built by missing. The root must be a FrameLayout because bind casts
 * it before calling the constructor, and every field is final, so one binding stays tied to one
 * view tree.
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
 * Views of fragment_weather_style_7, inflated by WeatherStyle7Fragment.
 */
public final class FragmentWeatherStyle7Binding implements ViewBinding {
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
    public final ImageView ivWeather;

    @NonNull
    public final TextView tvDate;

    @NonNull
    public final TextView tvLocation;

    @NonNull
    public final TextView tvPopValue;

    @NonNull
    public final TextView tvTemperature;

    @NonNull
    public final TextView tvWeather;

    @NonNull
    public final TextView tvWeatherBtn;

    @NonNull
    public final View viewBg;

    /**
     * Stores the views unchecked, in parameter order. Only bind guarantees each one is non-null,
     * and six parameters share the TextView type, so a direct caller that swaps two of them still
     * compiles but links the wrong views.
     */
    public FragmentWeatherStyle7Binding(@NonNull FrameLayout rootView,
            @NonNull ConstraintLayout clRoot,
            @NonNull ImageView ivClose,
            @NonNull ImageView ivSetting,
            @NonNull ImageView ivWeather,
            @NonNull TextView tvDate,
            @NonNull TextView tvLocation,
            @NonNull TextView tvPopValue,
            @NonNull TextView tvTemperature,
            @NonNull TextView tvWeather,
            @NonNull TextView tvWeatherBtn,
            @NonNull View viewBg) {
        this.rootView = rootView;
        this.clRoot = clRoot;
        this.ivClose = ivClose;
        this.ivSetting = ivSetting;
        this.ivWeather = ivWeather;
        this.tvDate = tvDate;
        this.tvLocation = tvLocation;
        this.tvPopValue = tvPopValue;
        this.tvTemperature = tvTemperature;
        this.tvWeather = tvWeather;
        this.tvWeatherBtn = tvWeatherBtn;
        this.viewBg = viewBg;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentWeatherStyle7Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing the parent with false lets the inflater build layout params from the parent
        // without attaching. The inflated layout's own root is therefore returned, which is what
        // bind expects; inflating with true would return the parent instead.
        View root = inflater.inflate(R.layout.fragment_weather_style_7, parent, false);
        // With attachToParent true the parent must be non-null, or addView throws a
        // NullPointerException; with false a null parent is accepted.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Looks up every view; the first one missing is named in the exception. */
    @NonNull
    public static FragmentWeatherStyle7Binding bind(@NonNull View rootView) {
        // findChildViewById searches the root's descendants and returns null when none has the id.
        // The checks run in field order, so if both cl_root and iv_close were absent, the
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
        ImageView ivWeather = ViewBindings.findChildViewById(rootView, R.id.iv_weather);
        if (ivWeather == null) {
            throw missing(rootView, R.id.iv_weather);
        }
        TextView tvDate = ViewBindings.findChildViewById(rootView, R.id.tv_date);
        if (tvDate == null) {
            throw missing(rootView, R.id.tv_date);
        }
        TextView tvLocation = ViewBindings.findChildViewById(rootView, R.id.tv_location);
        if (tvLocation == null) {
            throw missing(rootView, R.id.tv_location);
        }
        TextView tvPopValue = ViewBindings.findChildViewById(rootView, R.id.tv_pop_value);
        if (tvPopValue == null) {
            throw missing(rootView, R.id.tv_pop_value);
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
        View viewBg = ViewBindings.findChildViewById(rootView, R.id.view_bg);
        if (viewBg == null) {
            throw missing(rootView, R.id.view_bg);
        }
        // The cast throws ClassCastException if the layout's root is not a FrameLayout.
        return new FragmentWeatherStyle7Binding((FrameLayout) rootView, clRoot, ivClose, ivSetting, ivWeather, tvDate, tvLocation, tvPopValue, tvTemperature, tvWeather, tvWeatherBtn, viewBg);
    }

    /**
     * Returns the exception instead of throwing it, so each call site writes throw missing(...)
     * and the compiler sees that the branch ends. getResourceName supplies the full
     * package:type/entry name, for example one ending in id/tv_date.
     */
    private static NullPointerException missing(View rootView, int id) {
        return new NullPointerException("Missing required view with ID: "
                .concat(rootView.getResources().getResourceName(id)));
    }
}
