/*
 * Plain view binding for a header layout: eight views passed in by the caller and kept in final
 * fields, with getRoot returning the outer FrameLayout. Nothing is observed or rebound; the class
 * only gives typed access to views that already exist.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lorvavel.vitiaz.weather.function.recall.OutsideConfirmTextView;

public final class RecallHeaderBinding
    implements
      ViewBinding
{
    @NonNull
    public final FrameLayout rootFrame;

    @NonNull
    public final ImageView ivIcon;

    @NonNull
    public final ConstraintLayout layoutRoot;

    @NonNull
    public final LinearLayout topLl;

    @NonNull
    public final TextView tvCancel;

    /**
     * Typed as OutsideConfirmTextView rather than TextView, so this argument cannot be swapped
     * with a plain TextView one.
     */
    @NonNull
    public final OutsideConfirmTextView tvConfirm;

    /**
     * AppCompatTextView is a TextView subclass, so tvDes could be passed where tvCancel or tvTitle
     * is expected, but not the reverse.
     */
    @NonNull
    public final AppCompatTextView tvDes;

    @NonNull
    public final TextView tvTitle;

    /**
     * Arguments are positional and none may be null. tvCancel and tvTitle are both TextView,
     * so swapping them still compiles.
     */
    public RecallHeaderBinding(@NonNull FrameLayout rootFrame,
            @NonNull ImageView ivIcon, @NonNull ConstraintLayout layoutRoot,
            @NonNull LinearLayout topLl, @NonNull TextView tvCancel,
            @NonNull OutsideConfirmTextView tvConfirm,
            @NonNull AppCompatTextView tvDes, @NonNull TextView tvTitle) {
        this.rootFrame = rootFrame;
        this.ivIcon = ivIcon;
        this.layoutRoot = layoutRoot;
        this.topLl = topLl;
        this.tvCancel = tvCancel;
        this.tvConfirm = tvConfirm;
        this.tvDes = tvDes;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootFrame;
    }

}
