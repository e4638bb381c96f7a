/*
 * View binding for a confirm dialog layout with the same six views: root frame, inner layout, top
 * row, cancel text, confirm text view and title. All six are supplied by the caller and stored as
 * public final fields. getRoot hands back the outer frame. No rebind or dirty-flag state exists
 * here; the fields are fixed once the constructor returns.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.lorvavel.vitiaz.weather.function.recall.OutsideConfirmTextView2;

public final class RecallOutsideConfirmDialogBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootLayout;

    @NonNull
    public final LinearLayout layoutRoot;

    @NonNull
    public final LinearLayout topLl;

    @NonNull
    public final TextView tvCancel;

    @NonNull
    public final OutsideConfirmTextView2 tvConfirm;

    @NonNull
    public final TextView tvTitle;

    public RecallOutsideConfirmDialogBinding(@NonNull final FrameLayout rootLayout, @NonNull final LinearLayout layoutRoot,
                                              @NonNull final LinearLayout topLl, @NonNull final TextView tvCancel,
                                              @NonNull final OutsideConfirmTextView2 tvConfirm, @NonNull final TextView tvTitle) {
        this.rootLayout = rootLayout;
        this.layoutRoot = layoutRoot;
        this.topLl = topLl;
        this.tvCancel = tvCancel;
        this.tvConfirm = tvConfirm;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public final View getRoot() {
        // The outer FrameLayout, not the inner layoutRoot, is the view this binding reports as its
        // root.
        return rootLayout;
    }
}
