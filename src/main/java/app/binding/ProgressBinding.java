/*
 * Binds a layout with a FrameLayout root that contains a view with id progress. The public
 * constructor has mapBindings build a two-slot array. The private constructor stores slot 0 as
 * frameLayout, clears its tag, registers this binding on the root and calls invalidateAll to
 * schedule a rebind. There are no variables or observables, so executeBindings only resets
 * dirtyFlags.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lorvavel.vitiaz.R;

public final class ProgressBinding extends AbstractProgressBinding {
    @Nullable
    public static final SparseIntArray viewIdIndexes;
    public long dirtyFlags;
    /**
     * The root FrameLayout from slot 0, kept here because AbstractProgressBinding receives only
     * the component and the root.
     */
    @NonNull
    public final FrameLayout frameLayout;

    static {
        SparseIntArray indexes = new SparseIntArray();
        viewIdIndexes = indexes;
        indexes.put(R.id.progress, 1);
    }

    public ProgressBinding(@Nullable DataBindingComponent dataBindingComponent, @NonNull View root) {
        // Length 2 holds the root in slot 0 and progress in slot 1.
        this(dataBindingComponent, root, ViewDataBinding.mapBindings(dataBindingComponent, root, 2, (androidx.databinding.ViewDataBinding.IncludedLayouts) null, viewIdIndexes));
    }

    private ProgressBinding(DataBindingComponent dataBindingComponent, View root, Object[] bindings) {
        super(dataBindingComponent, root);
        this.dirtyFlags = 0xffffffffffffffffL;
        this.frameLayout = (FrameLayout) bindings[0];
        this.frameLayout.setTag(null);
        this.setRootTag(root);
        // Leaves dirtyFlags at 0x1 and requests a rebind, so a first executeBindings is pending.
        this.invalidateAll();
    }


    @Override
    public final void executeBindings() {
        synchronized(this){
            dirtyFlags = 0x0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this){
            if (dirtyFlags != 0x0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x1;
        }
        requestRebind();
    }

    /**
     * No observable fields are handled, so every change report returns false.
     */
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }


    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }
}
