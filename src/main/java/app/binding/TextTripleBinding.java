package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lorvavel.vitiaz.R;

/**
 * Binds a ConstraintLayout that holds three text views, tv_1, tv_2 and tv_3, and passes them in
 * that order to databinding.ThreeSingleItemChooseBinding. The public constructor maps the tree
 * into four slots. The private constructor casts slots 1 to 3, clears the root's tag, registers
 * this binding and schedules a rebind. With no variables or observables, executeBindings only
 * clears dirtyFlags.
 */
public final class TextTripleBinding extends databinding.ThreeSingleItemChooseBinding {
    @Nullable
    public static final SparseIntArray viewIdIndexes;
    public long dirtyFlags;

    static {
        SparseIntArray indexes = new SparseIntArray();
        viewIdIndexes = indexes;
        // Slot numbers follow the ids (tv_1 to 1, tv_2 to 2, tv_3 to 3), so the constructor's
        // bindings[1..3] casts line up with the superclass parameters.
        indexes.put(R.id.tv_1, 1);
        viewIdIndexes.put(R.id.tv_2, 2);
        viewIdIndexes.put(R.id.tv_3, 3);
    }

    public TextTripleBinding(@Nullable DataBindingComponent dataBindingComponent, @NonNull View root) {
        // Four slots: the root plus the three text views.
        this(dataBindingComponent, root, ViewDataBinding.mapBindings(dataBindingComponent, root, 4, (androidx.databinding.ViewDataBinding.IncludedLayouts) null, viewIdIndexes));
    }

    private TextTripleBinding(DataBindingComponent dataBindingComponent, View root, Object[] bindings) {
        super(dataBindingComponent, root, (TextView) bindings[1], (TextView) bindings[2], (TextView) bindings[3]);
        this.dirtyFlags = 0xffffffffffffffffL;
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized(this){
            dirtyFlags = 0x0L;
        }
    }

    /**
     * Reports true from construction until executeBindings zeroes the flags.
     */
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
     * Returns true for every id without storing anything.
     */
    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }
}
