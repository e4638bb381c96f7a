package app.binding;

import android.view.View;
import android.widget.TextView;

public abstract class TitleSubtitleBinding extends androidx.databinding.ViewDataBinding {
    @androidx.annotation.NonNull
    public final TextView subtitleText;
    @androidx.annotation.NonNull
    public final TextView titleText;

    /**
     * Subtitle comes before title here. Both are TextViews, so passing them swapped compiles and
     * swaps the two fields.
     */
    public TitleSubtitleBinding(Object dataBindingComponent, View root, TextView subtitleText, TextView titleText) {
        super(dataBindingComponent, root, 0);
        this.subtitleText = subtitleText;
        this.titleText = titleText;
    }
}
