package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.lorvavel.vitiaz.weather.function.recall.OutsideConfirmTextView2;

/**
 * Plain view holder with no rebinding; every field is assigned once in the constructor and never
 * changes.
 */
public final class RecallOutsideConfirmBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootLayout;

    @NonNull
    public final LinearLayout buttonLayout;

    @NonNull
    public final LinearLayout titleLayout;

    @NonNull
    public final TextView cancelText;

    @NonNull
    public final OutsideConfirmTextView2 confirmText;

    @NonNull
    public final TextView titleText;

    /**
     * All six views should come from one inflated tree; rootLayout is the view getRoot hands back.
     */
    public RecallOutsideConfirmBinding(@NonNull final FrameLayout rootLayout, @NonNull final LinearLayout buttonLayout,
                                        @NonNull final LinearLayout titleLayout, @NonNull final TextView cancelText,
                                        @NonNull final OutsideConfirmTextView2 confirmText, @NonNull final TextView titleText) {
        this.rootLayout = rootLayout;
        this.buttonLayout = buttonLayout;
        this.titleLayout = titleLayout;
        this.cancelText = cancelText;
        this.confirmText = confirmText;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        // Always the FrameLayout passed in as rootLayout.
        return rootLayout;
    }
}
