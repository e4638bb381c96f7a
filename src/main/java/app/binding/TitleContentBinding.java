package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * Base for title/content layouts. Subclasses look the views up and pass them in.
 */
public abstract class TitleContentBinding extends ViewDataBinding {
    @androidx.annotation.NonNull
    public final TextView contentText;
    @androidx.annotation.NonNull
    public final TextView titleText;

    public TitleContentBinding(Object dataBindingComponent, View root, TextView contentText, TextView titleText) {
        // The 0 is the observed-field count, so nothing is watched.
        super(dataBindingComponent, root, 0);
        this.contentText = contentText;
        this.titleText = titleText;
    }
}
