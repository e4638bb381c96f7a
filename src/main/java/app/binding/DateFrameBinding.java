/*
 * View binding for a FrameLayout containing a TextView with id tv_date. bind looks the text view
 * up under the given root and wraps both, and getRoot returns the frame.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvavel.vitiaz.R;

public final class DateFrameBinding implements ViewBinding {

    @NonNull
    public final FrameLayout rootFrame;

    @NonNull
    public final TextView dateText;

    public DateFrameBinding(@NonNull FrameLayout rootFrame, @NonNull TextView dateText) {
        this.rootFrame = rootFrame;
        this.dateText = dateText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootFrame;
    }

    @NonNull
    public static DateFrameBinding bind(@NonNull View view) {
        TextView dateText;
        dateText = ViewBindings.findChildViewById(view, R.id.tv_date);
        // A missing tv_date fails at once with a NullPointerException naming the resource, instead
        // of yielding a binding with a null field.
        if (dateText == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources()
                    .getResourceName(R.id.tv_date)));
        }
        // The view is cast to FrameLayout, so binding any other view type throws
        // ClassCastException.
        return new DateFrameBinding((FrameLayout) view, dateText);
    }
}
