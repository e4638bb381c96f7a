/*
 * View binding for a weather card that holds a FrameLayout root and eight child views: a
 * ConstraintLayout, two images, a RoundConstrainLayout, three text views and a bold value text.
 * Each view is passed in already built. Unlike the data-binding classes in this package it has no
 * dirty flags or rebind cycle; it only stores references and returns the root.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lorvavel.vitiaz.weather.function.recall.RoundConstrainLayout;
import com.lorvavel.vitiaz.weather.widget.MediumBoldTextView;

public final class CardWeatherBinding implements ViewBinding {

    /**
     * getRoot returns this view, so under the ViewBinding contract it is the one to attach to a
     * parent or set as content.
     */
    public final FrameLayout root;
    public final ConstraintLayout container;
    public final ImageView iconImage;
    public final ImageView iconSecondary;
    public final RoundConstrainLayout cardLayout;
    public final TextView titleView;
    public final TextView subtitleView;
    public final TextView valueView;
    public final MediumBoldTextView valueBoldView;

    public CardWeatherBinding(@NonNull FrameLayout root, @NonNull ConstraintLayout container, @NonNull ImageView iconImage, @NonNull ImageView iconSecondary, @NonNull RoundConstrainLayout cardLayout, @NonNull TextView titleView, @NonNull TextView subtitleView, @NonNull TextView valueView, @NonNull MediumBoldTextView valueBoldView) {
        this.root = root;
        this.container = container;
        this.iconImage = iconImage;
        this.iconSecondary = iconSecondary;
        this.cardLayout = cardLayout;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.valueView = valueView;
        this.valueBoldView = valueBoldView;
    }

    /**
     * Satisfies ViewBinding by returning the outer FrameLayout, not the inner ConstraintLayout
     * container.
     */
    @Override
    @NonNull
    public View getRoot() {
        return root;
    }
}
