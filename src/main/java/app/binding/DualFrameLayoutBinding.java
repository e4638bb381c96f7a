/*
 * Holds two FrameLayouts given by the caller; nothing here inflates them or looks them up.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class DualFrameLayoutBinding implements ViewBinding {

    @NonNull
    public final FrameLayout leftFrame;

    @NonNull
    public final FrameLayout rightFrame;

    public DualFrameLayoutBinding(
            @NonNull FrameLayout leftFrame,
            @NonNull FrameLayout rightFrame
    ) {
        this.leftFrame = leftFrame;
        this.rightFrame = rightFrame;
    }

    @Override
    @NonNull
    public View getRoot() {
        // Only leftFrame is reported as the root; rightFrame is reachable only through its field.
        return this.leftFrame;
    }
}
