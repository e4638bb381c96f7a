/*
 * Base binding with no observable fields that stores two side frames, a RecyclerView, and a title
 * and a subtitle text view.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class AbstractRecyclerTextBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout leftFrame;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final FrameLayout rightFrame;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final TextView titleText;

    /**
     * The parameter order (left frame, right frame, list, title, subtitle) differs from the field
     * order, so a subclass must pass its mapped views in this exact sequence or they end up in the
     * wrong fields.
     */
    public AbstractRecyclerTextBinding(Object object, View view, FrameLayout leftFrame, FrameLayout rightFrame, RecyclerView recyclerView, TextView titleText, TextView subtitleText) {
        super(object, view, 0);
        this.leftFrame = leftFrame;
        this.rightFrame = rightFrame;
        this.recyclerView = recyclerView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }
}
