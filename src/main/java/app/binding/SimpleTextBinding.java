/*
 * View binding that pairs a FrameLayout container with one TextView. getRoot returns the
 * container, so the container is the view to attach, while textView is read through its field.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class SimpleTextBinding implements ViewBinding {

    @NonNull
    public final FrameLayout container;
    @NonNull
    public final TextView textView;

    public SimpleTextBinding(@NonNull FrameLayout container, @NonNull TextView textView) {
        this.container = container;
        this.textView = textView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return container;
    }
}
