package app.binding;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Plain view binding for a card layout; it holds views but has no data-binding state or rebind
 * cycle.
 */
public final class WeatherCardBinding implements ViewBinding {

    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final CardView card;

    @NonNull
    public final ConstraintLayout constraintLayout;

    @NonNull
    public final ImageFilterView imageFilter;

    @NonNull
    public final View divider;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final AppCompatTextView actionText;

    @NonNull
    public final WebView webView;

    /**
     * All nine views are stored as given; the annotations add no null check at runtime.
     */
    public WeatherCardBinding(
            @NonNull LinearLayout rootLayout,
            @NonNull CardView card,
            @NonNull ConstraintLayout constraintLayout,
            @NonNull ImageFilterView imageFilter,
            @NonNull View divider,
            @NonNull TextView titleText,
            @NonNull TextView subtitleText,
            @NonNull AppCompatTextView actionText,
            @NonNull WebView webView
    ) {
        this.rootLayout = rootLayout;
        this.card = card;
        this.constraintLayout = constraintLayout;
        this.imageFilter = imageFilter;
        this.divider = divider;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.actionText = actionText;
        this.webView = webView;
    }

    @Override
    @NonNull
    public View getRoot() {
        // Callers receive rootLayout, not the card, as the root view.
        return this.rootLayout;
    }
}
