/*
 * Abstract binding base for adapter_r_content. It holds an icon and eight text views: content,
 * title, positive, negative, other, id, dtp and ntp. The subclass hands them over in constructor
 * order, and no field is observed.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Fields for adapter_r_content. No fields are observed.
 */
public abstract class DialogBaseBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivIcon;

    @NonNull
    public final TextView tvContent;

    @NonNull
    public final TextView tvDtp;

    @NonNull
    public final TextView tvId;

    @NonNull
    public final TextView tvNegative;

    @NonNull
    public final TextView tvNtp;

    @NonNull
    public final TextView tvOther;

    @NonNull
    public final TextView tvPositive;

    @NonNull
    public final TextView tvTitle;

    /**
     * Eight TextViews in a row depend on exact argument order; a swap compiles but fills the wrong
     * text.
     */
    protected DialogBaseBinding(Object _bindingComponent, View _root, ImageView ivIcon, TextView tvContent, TextView tvDtp, TextView tvId, TextView tvNegative, TextView tvNtp, TextView tvOther, TextView tvPositive, TextView tvTitle) {
        // Zero observable fields are reserved.
        super(_bindingComponent, _root, 0);
        this.ivIcon = ivIcon;
        this.tvContent = tvContent;
        this.tvDtp = tvDtp;
        this.tvId = tvId;
        this.tvNegative = tvNegative;
        this.tvNtp = tvNtp;
        this.tvOther = tvOther;
        this.tvPositive = tvPositive;
        this.tvTitle = tvTitle;
    }
}
