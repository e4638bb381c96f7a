package app.binding;

import android.widget.TextView;

/**
 * There are no dirty flags or variables here, so the set of views is fixed once constructed.
 */
public final class OutsideConfirmBinding2 implements androidx.viewbinding.ViewBinding {
    @androidx.annotation.NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout layoutRoot;
    @androidx.annotation.NonNull
    public final TextView tvTitle;
    @androidx.annotation.NonNull
    public final android.widget.LinearLayout topLl;
    @androidx.annotation.NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvDes;
    @androidx.annotation.NonNull
    public final android.widget.FrameLayout rootLayout;
    @androidx.annotation.NonNull
    public final TextView tvCancel;
    @androidx.annotation.NonNull
    public final com.lorvavel.vitiaz.weather.function.recall.OutsideConfirmTextView tvConfirm;

    /**
     * The arguments are positional and differ from the field order. tvCancel and tvTitle share a
     * type, so swapping them compiles but wires the wrong view.
     */
    public OutsideConfirmBinding2(@androidx.annotation.NonNull android.widget.FrameLayout rootLayout, @androidx.annotation.NonNull androidx.constraintlayout.widget.ConstraintLayout layoutRoot, @androidx.annotation.NonNull android.widget.LinearLayout topLl, @androidx.annotation.NonNull TextView tvCancel, @androidx.annotation.NonNull com.lorvavel.vitiaz.weather.function.recall.OutsideConfirmTextView tvConfirm, @androidx.annotation.NonNull androidx.appcompat.widget.AppCompatTextView tvDes, @androidx.annotation.NonNull TextView tvTitle) {
        // The non-null annotations are not checked, so a null argument is stored and only fails
        // when that view is used.
        this.rootLayout = rootLayout;
        this.layoutRoot = layoutRoot;
        this.topLl = topLl;
        this.tvCancel = tvCancel;
        this.tvConfirm = tvConfirm;
        this.tvDes = tvDes;
        this.tvTitle = tvTitle;
    }

    @Override
    @androidx.annotation.NonNull
    public final android.view.View getRoot() {
        // The outer FrameLayout is the root, not layoutRoot.
        return this.rootLayout;
    }
}
