/*
 * Holds the views of one inflated fragment_weather_style_2 layout: the constructor stores eight
 * views plus the FrameLayout root, and getRoot returns that root typed as FrameLayout. The caller
 * must pass views already found; nothing here inflates or looks them up.
 */
package databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lorvavel.vitiaz.weather.function.recall.RoundConstrainLayout;
import com.lorvavel.vitiaz.weather.widget.MediumBoldTextView;

/**
 * Views of fragment_weather_style_2, built by the fragment or activity that inflates it.
 */
public final class FragmentWeatherStyle2Binding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    /**
     * A separate view from rootView; getRoot never returns it.
     */
    @NonNull
    public final ConstraintLayout clRoot;

    @NonNull
    public final ImageView ivClose;

    @NonNull
    public final ImageView ivSetting;

    @NonNull
    public final RoundConstrainLayout roundConstra;

    @NonNull
    public final TextView tvAppName;

    @NonNull
    public final TextView tvConfirm;

    @NonNull
    public final TextView tvDes;

    @NonNull
    public final MediumBoldTextView tvTitle;

    public FragmentWeatherStyle2Binding(@NonNull FrameLayout rootView,
            @NonNull ConstraintLayout clRoot,
            @NonNull ImageView ivClose,
            @NonNull ImageView ivSetting,
            @NonNull RoundConstrainLayout roundConstra,
            @NonNull TextView tvAppName,
            @NonNull TextView tvConfirm,
            @NonNull TextView tvDes,
            @NonNull MediumBoldTextView tvTitle) {
        this.rootView = rootView;
        this.clRoot = clRoot;
        this.ivClose = ivClose;
        this.ivSetting = ivSetting;
        this.roundConstra = roundConstra;
        this.tvAppName = tvAppName;
        this.tvConfirm = tvConfirm;
        this.tvDes = tvDes;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }
}
