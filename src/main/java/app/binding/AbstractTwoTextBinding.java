/*
 * Base binding with no observable fields that exposes a title and a subtitle TextView; subclasses
 * pass the title first, as the constructor declares.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class AbstractTwoTextBinding extends ViewDataBinding {
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final TextView titleText;

    public AbstractTwoTextBinding(Object obj, View view, TextView titleText, TextView subtitleText) {
        super(obj, view, 0);
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }
}
