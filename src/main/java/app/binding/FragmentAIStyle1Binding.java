/*
 * View binding for the first AI style fragment layout. inflate builds the layout, and bind
 * resolves each child by id into final fields. bind fails fast with a NullPointerException naming
 * the first missing id. The root must be a FrameLayout and every other view is required, so the
 * layout and this class must change together; it holds no state beyond the view references.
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
 * Views of fragment_ai_style_1, inflated by AIStyle1Fragment.
 */
public final class FragmentAIStyle1Binding implements ViewBinding {
    /**
     * Private, and reachable only through getRoot, which returns it typed as FrameLayout.
     */
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ConstraintLayout clRoot;

    @NonNull
    public final ImageView ivClose;

    @NonNull
    public final ImageView ivMan;

    @NonNull
    public final ImageView ivSetting;

    @NonNull
    public final ImageView ivWeatherIcon;

    @NonNull
    public final ImageView ivWoman;

    @NonNull
    public final TextView tvContent;

    @NonNull
    public final TextView tvDate;

    @NonNull
    public final TextView tvLocation;

    @NonNull
    public final TextView tvTemperature;

    @NonNull
    public final TextView tvTemperatureRange;

    @NonNull
    public final TextView tvWeather;

    @NonNull
    public final TextView tvWeatherBtn;

    public FragmentAIStyle1Binding(@NonNull FrameLayout rootView,
            @NonNull ConstraintLayout clRoot,
            @NonNull ImageView ivClose,
            @NonNull ImageView ivMan,
            @NonNull ImageView ivSetting,
            @NonNull ImageView ivWeatherIcon,
            @NonNull ImageView ivWoman,
            @NonNull TextView tvContent,
            @NonNull TextView tvDate,
            @NonNull TextView tvLocation,
            @NonNull TextView tvTemperature,
            @NonNull TextView tvTemperatureRange,
            @NonNull TextView tvWeather,
            @NonNull TextView tvWeatherBtn) {
        // Stores the views as given; going through bind ensures none of them is null.
        this.rootView = rootView;
        this.clRoot = clRoot;
        this.ivClose = ivClose;
        this.ivMan = ivMan;
        this.ivSetting = ivSetting;
        this.ivWeatherIcon = ivWeatherIcon;
        this.ivWoman = ivWoman;
        this.tvContent = tvContent;
        this.tvDate = tvDate;
        this.tvLocation = tvLocation;
        this.tvTemperature = tvTemperature;
        this.tvTemperatureRange = tvTemperatureRange;
        this.tvWeather = tvWeather;
        this.tvWeatherBtn = tvWeatherBtn;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentAIStyle1Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflated without attaching, so bind receives the layout root itself; attaching here
        // would return the parent instead and break the lookups and the cast.
        View root = inflater.inflate(R.layout.fragment_ai_style_1, parent, false);
        if (attachToParent) {
            // With attachToParent true, parent must be non-null, since addView is called on it
            // directly.
            parent.addView(root);
        }
        return bind(root);
    }

    /** Looks up every view; the first one missing is named in the exception. */
    @NonNull
    public static FragmentAIStyle1Binding bind(@NonNull View rootView) {
        // Lookups run in field order, so when several views are absent the exception names the
        // first one checked; for example, cl_root is reported before iv_close.
        ConstraintLayout clRoot = ViewBindings.findChildViewById(rootView, R.id.cl_root);
        if (clRoot == null) {
            throw missing(rootView, R.id.cl_root);
        }
        ImageView ivClose = ViewBindings.findChildViewById(rootView, R.id.iv_close);
        if (ivClose == null) {
            throw missing(rootView, R.id.iv_close);
        }
        ImageView ivMan = ViewBindings.findChildViewById(rootView, R.id.iv_man);
        if (ivMan == null) {
            throw missing(rootView, R.id.iv_man);
        }
        ImageView ivSetting = ViewBindings.findChildViewById(rootView, R.id.iv_setting);
        if (ivSetting == null) {
            throw missing(rootView, R.id.iv_setting);
        }
        ImageView ivWeatherIcon = ViewBindings.findChildViewById(rootView, R.id.iv_weather_icon);
        if (ivWeatherIcon == null) {
            throw missing(rootView, R.id.iv_weather_icon);
        }
        ImageView ivWoman = ViewBindings.findChildViewById(rootView, R.id.iv_woman);
        if (ivWoman == null) {
            throw missing(rootView, R.id.iv_woman);
        }
        TextView tvContent = ViewBindings.findChildViewById(rootView, R.id.tv_content);
        if (tvContent == null) {
            throw missing(rootView, R.id.tv_content);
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
        TextView tvTemperatureRange = ViewBindings.findChildViewById(rootView, R.id.tv_temperature_range);
        if (tvTemperatureRange == null) {
            throw missing(rootView, R.id.tv_temperature_range);
        }
        TextView tvWeather = ViewBindings.findChildViewById(rootView, R.id.tv_weather);
        if (tvWeather == null) {
            throw missing(rootView, R.id.tv_weather);
        }
        TextView tvWeatherBtn = ViewBindings.findChildViewById(rootView, R.id.tv_weather_btn);
        if (tvWeatherBtn == null) {
            throw missing(rootView, R.id.tv_weather_btn);
        }
        // The cast requires the layout root to be a FrameLayout; any other root type throws
        // ClassCastException here, after all lookups have passed.
        return new FragmentAIStyle1Binding((FrameLayout) rootView, clRoot, ivClose, ivMan, ivSetting, ivWeatherIcon, ivWoman, tvContent, tvDate, tvLocation, tvTemperature, tvTemperatureRange, tvWeather, tvWeatherBtn);
    }

    /**
     * Returns the exception rather than throwing it, so each call site writes throw and the
     * compiler treats the variable as non-null afterwards.
     */
    private static NullPointerException missing(View rootView, int id) {
        // getResourceName yields the full package:id/name form, so the message ends with something
        // like id/iv_close.
        return new NullPointerException("Missing required view with ID: "
                .concat(rootView.getResources().getResourceName(id)));
    }
}
