/*
 * Abstract data-binding base for a row with an icon, an action text and a title text, kept as
 * final public fields. A subclass such as IconActionBinding picks each view out of the mapped
 * layout and passes it in.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

public abstract class BaseIconActionBinding extends ViewDataBinding {

    public static final int DEFAULT_FLAG = 0;

    @NonNull
    public final ImageView iconView;
    @NonNull
    public final AppCompatTextView actionView;
    @NonNull
    public final AppCompatTextView titleView;

    public BaseIconActionBinding(Object bindingComponent, View root, ImageView iconView, AppCompatTextView actionView, AppCompatTextView titleView) {
        // There are zero observed local fields, so the subclass's onFieldChange never has a field
        // to react to.
        super(bindingComponent, root, 0);
        this.iconView = iconView;
        this.actionView = actionView;
        this.titleView = titleView;
    }
}
