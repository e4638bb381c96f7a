package app.binding;

import android.widget.TextView;

/**
 * Plain holder of view references, all fixed at construction. There is no dirty tracking or
 * rebinding.
 */
public final class OutsideConfirmBinding2 implements androidx.viewbinding.ViewBinding {
    @androidx.annotation.NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout contentLayout;
    @androidx.annotation.NonNull
    public final TextView descText;
    @androidx.annotation.NonNull
    public final android.widget.LinearLayout infoLayout;
    @androidx.annotation.NonNull
    public final androidx.appcompat.widget.AppCompatTextView subtitleText;
    @androidx.annotation.NonNull
    public final android.widget.FrameLayout rootLayout;
    @androidx.annotation.NonNull
    public final TextView titleText;
    @androidx.annotation.NonNull
    public final com.lorvavel.vitiaz.weather.function.recall.OutsideConfirmTextView confirmText;

    /**
     * The arguments are positional and differ from the field order. titleText and descText share a
     * type, so swapping them compiles but wires the wrong view.
     */
    public OutsideConfirmBinding2(@androidx.annotation.NonNull android.widget.FrameLayout rootLayout, @androidx.annotation.NonNull androidx.constraintlayout.widget.ConstraintLayout contentLayout, @androidx.annotation.NonNull android.widget.LinearLayout infoLayout, @androidx.annotation.NonNull TextView titleText, @androidx.annotation.NonNull com.lorvavel.vitiaz.weather.function.recall.OutsideConfirmTextView confirmText, @androidx.annotation.NonNull androidx.appcompat.widget.AppCompatTextView subtitleText, @androidx.annotation.NonNull TextView descText) {
        this.rootLayout = rootLayout;
        this.contentLayout = contentLayout;
        this.infoLayout = infoLayout;
        this.titleText = titleText;
        this.confirmText = confirmText;
        this.subtitleText = subtitleText;
        this.descText = descText;
    }

    @Override
    @androidx.annotation.NonNull
    public final android.view.View getRoot() {
        // The outer FrameLayout is the root, not contentLayout.
        return this.rootLayout;
    }
}
