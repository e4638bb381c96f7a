/*
 * Concrete binding for a layout whose root holds an icon and a hint text; it fills both
 * IconHintBinding fields from a single mapBindings pass. The root in slot 0 has its layout tag
 * cleared and this binding attached to it. invalidateAll then marks the binding dirty and
 * schedules a rebind, and executeBindings only clears that flag because there are no expressions
 * to apply.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lorvavel.vitiaz.R;

public final class IconHintShimmerBinding extends IconHintBinding {
    @Nullable
    public static final SparseIntArray VIEW_IDS = new SparseIntArray();

    static {
        // iv_icon goes to slot 1 and tv_hint to slot 2, matching the casts in the private
        // constructor.
        VIEW_IDS.put(R.id.iv_icon, 1);
        VIEW_IDS.put(R.id.tv_hint, 2);
    }

    public long dirtyFlags = -1L;

    public IconHintShimmerBinding(@Nullable androidx.databinding.DataBindingComponent _bindingComponent, @NonNull View _root) {
        // 3 slots: the root plus two ids.
        this(_bindingComponent, _root, ViewDataBinding.mapBindings(_bindingComponent, _root, 3, null, VIEW_IDS));
    }

    private IconHintShimmerBinding(@Nullable DataBindingComponent _bindingComponent, @NonNull View _root,
                                   Object[] bindings) {
        // The root in slot 0 must be a LinearLayout for the cast that follows.
        super(_bindingComponent, _root, (ImageView) bindings[1]
                , (TextView) bindings[2]);
        ((LinearLayout) bindings[0]).setTag(null);
        setRootTag(_root);
        invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Any non-zero value makes hasPendingBindings return true.
            dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // Clears the flag only; there is nothing to bind.
            this.dirtyFlags = 0;
        }
    }
}
