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
public final class RecallOutsideConfirmDialogBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootLayout;

    @NonNull
    public final LinearLayout dialogLayout;

    @NonNull
    public final LinearLayout contentLayout;

    @NonNull
    public final TextView dialogContent;

    @NonNull
    public final OutsideConfirmTextView2 content;

    @NonNull
    public final TextView dialogTitle;

    /**
     * All six views should come from one inflated tree; rootLayout is what getRoot hands back.
     */
    public RecallOutsideConfirmDialogBinding(@NonNull final FrameLayout rootLayout, @NonNull final LinearLayout dialogLayout,
                                              @NonNull final LinearLayout contentLayout, @NonNull final TextView dialogContent,
                                              @NonNull final OutsideConfirmTextView2 content, @NonNull final TextView dialogTitle) {
        this.rootLayout = rootLayout;
        this.dialogLayout = dialogLayout;
        this.contentLayout = contentLayout;
        this.dialogContent = dialogContent;
        this.content = content;
        this.dialogTitle = dialogTitle;
    }

    @Override
    @NonNull
    public final View getRoot() {
        // Always the FrameLayout passed in as rootLayout.
        return rootLayout;
    }
}
