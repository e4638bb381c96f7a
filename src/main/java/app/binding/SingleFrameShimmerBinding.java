/*
 * Binding for a layout that is a single frame. mapBindings is called with one slot and no id
 * table, so it returns only the root, which is handed to FrameBinding. The constructor clears the
 * frame's layout tag, attaches this binding to the root and schedules a first rebind.
 * executeBindings then only clears the dirty flag.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public final class SingleFrameShimmerBinding extends FrameBinding {
    /**
     * -1 keeps a rebind pending until the first executeBindings.
     */
    public long dirtyFlags = -1;

    public SingleFrameShimmerBinding(@Nullable DataBindingComponent _bindingComponent, @NonNull View _root) {
        // With a null id table only slot 0, the root, is filled, so the array has length 1 and
        // index 0 is its only element.
        super(_bindingComponent, _root, (FrameLayout) ViewDataBinding.mapBindings(_bindingComponent,
                _root, 1, null, null)[0]);
        this.frame.setTag(null);
        // Attaches this binding to the root view.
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
            // 1 marks pending; any non-zero value does.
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
            // Clears the flag; there are no views to update.
            this.dirtyFlags = 0;
        }
    }
}
