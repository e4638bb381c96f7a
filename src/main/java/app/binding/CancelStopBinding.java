/*
 * Binds a layout whose root is a FrameLayout with a title and two text views, tv_cancel and
 * tv_stop. The public constructor has ViewDataBinding.mapBindings walk the view tree into a
 * four-slot array. The private constructor casts slots 2 and 3 to TextView for TwoTextBinding and
 * keeps slot 0 as the root frame. With no variables and no observables, executeBindings only
 * clears dirtyFlags.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lorvavel.vitiaz.R;

public final class CancelStopBinding extends TwoTextBinding {
    /**
     * Maps view ids to slots in the mapBindings array. Slot 0 is left out because it holds the
     * root view, which the constructor reads from bindings[0].
     */
    @Nullable
    public static final SparseIntArray viewIdIndexes;
    /**
     * Pending-rebind bits: a nonzero value makes hasPendingBindings return true. The three binding
     * methods read and write it under synchronized(this).
     */
    public long dirtyFlags;
    @NonNull
    public final FrameLayout frameLayout;

    static {
        SparseIntArray indexes = new SparseIntArray();
        viewIdIndexes = indexes;
        indexes.put(R.id.tv_title, 1);
        viewIdIndexes.put(R.id.tv_cancel, 2);
        viewIdIndexes.put(R.id.tv_stop, 3);
    }

    public CancelStopBinding(@Nullable DataBindingComponent dataBindingComponent, @NonNull View root) {
        // Length 4 covers slots 0 through 3. Passing null for included layouts means no nested
        // bindings are created.
        this(dataBindingComponent, root, ViewDataBinding.mapBindings(dataBindingComponent, root, 4, (androidx.databinding.ViewDataBinding.IncludedLayouts) null, viewIdIndexes));
    }

    private CancelStopBinding(DataBindingComponent dataBindingComponent, View root, Object[] bindings) {
        super(dataBindingComponent, root, (TextView) bindings[2], (TextView) bindings[3]);
        this.dirtyFlags = 0xffffffffffffffffL;
        this.frameLayout = (FrameLayout) bindings[0];
        // Clears the plain tag that the root carried for mapBindings.
        this.frameLayout.setTag(null);
        // Records this binding on the root view, so it can later be looked up from that view.
        this.setRootTag(root);
        // Replaces the all-ones value with 0x1 and schedules a rebind, so hasPendingBindings stays
        // true until the first executeBindings runs.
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

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }


    /**
     * Returns true for any variableId and stores nothing.
     */
    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }
}
