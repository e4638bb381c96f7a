/*
 * Holds the drawer's views as final fields that a subclass fills through the protected
 * constructor, so code holding the binding reaches each entry without lookups.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

/**
 * Fields for left_drawer_layout, the settings drawer. No fields are observed.
 */
public abstract class LeftDrawerBinding extends ViewDataBinding {
    @NonNull
    public final View bgContentView;

    /**
     * One of seven cl-prefixed ConstraintLayouts declared in a row, one for each drawer entry.
     */
    @NonNull
    public final ConstraintLayout clEditLoc;

    @NonNull
    public final ConstraintLayout clPrivacyPolicy;

    @NonNull
    public final ConstraintLayout clRateUs;

    @NonNull
    public final ConstraintLayout clSettings;

    @NonNull
    public final ConstraintLayout clTermsService;

    @NonNull
    public final ConstraintLayout clUnitSettings;

    @NonNull
    public final ConstraintLayout clWidgetSettings;

    @NonNull
    public final ImageView ivClose;

    @NonNull
    public final AppCompatImageView ivLogo;

    /**
     * Typed TextView despite its prefix, so it takes text rather than a drawable.
     */
    @NonNull
    public final TextView ivTitle;

    @NonNull
    public final View line;

    @NonNull
    public final ConstraintLayout rootLayout;

    /**
     * Eight of the thirteen views, the seven cl fields plus rootLayout, are ConstraintLayouts.
     * Swapping two of those arguments in a subclass compiles but links the wrong entries.
     */
    protected LeftDrawerBinding(Object _bindingComponent, View _root, View bgContentView, ConstraintLayout clEditLoc, ConstraintLayout clPrivacyPolicy, ConstraintLayout clRateUs, ConstraintLayout clSettings, ConstraintLayout clTermsService, ConstraintLayout clUnitSettings, ConstraintLayout clWidgetSettings, ImageView ivClose, AppCompatImageView ivLogo, TextView ivTitle, View line, ConstraintLayout rootLayout) {
        super(_bindingComponent, _root, 0);
        this.bgContentView = bgContentView;
        this.clEditLoc = clEditLoc;
        this.clPrivacyPolicy = clPrivacyPolicy;
        this.clRateUs = clRateUs;
        this.clSettings = clSettings;
        this.clTermsService = clTermsService;
        this.clUnitSettings = clUnitSettings;
        this.clWidgetSettings = clWidgetSettings;
        this.ivClose = ivClose;
        this.ivLogo = ivLogo;
        this.ivTitle = ivTitle;
        this.line = line;
        this.rootLayout = rootLayout;
    }
}
