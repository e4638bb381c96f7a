/*
 * Plain view binding, with no data binding and no dirty tracking, holding nine views of a card
 * layout supplied by the caller. They are a LinearLayout root, a CardView, a ConstraintLayout
 * group, an ImageFilterView, a loading view, three text views and a WebView. Nothing here finds
 * views by id or checks for them, so the caller must pass every view itself.
 */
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

public final class WeatherCardBinding implements ViewBinding {

    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final CardView cardView;

    @NonNull
    public final ConstraintLayout clGroup;

    @NonNull
    public final ImageFilterView ivNewsPic;

    @NonNull
    public final View loadingView;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final AppCompatTextView actionText;

    @NonNull
    public final WebView video;

    public WeatherCardBinding(
            @NonNull LinearLayout rootLayout,
            @NonNull CardView cardView,
            @NonNull ConstraintLayout clGroup,
            @NonNull ImageFilterView ivNewsPic,
            @NonNull View loadingView,
            @NonNull TextView titleText,
            @NonNull TextView subtitleText,
            @NonNull AppCompatTextView actionText,
            @NonNull WebView video
    ) {
        this.rootLayout = rootLayout;
        this.cardView = cardView;
        this.clGroup = clGroup;
        this.ivNewsPic = ivNewsPic;
        this.loadingView = loadingView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.actionText = actionText;
        this.video = video;
    }

    @Override
    @NonNull
    public View getRoot() {
        // Callers receive rootLayout, not the cardView, as the root view.
        return this.rootLayout;
    }
}
