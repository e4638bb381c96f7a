/*
 * Binds a list layout with a recycler view and a NetworkStateView over a ConstraintLayout root.
 * The base PlainDataBinding2 receives no views, so these two are only cast to check their types
 * and are not kept in fields. Construction maps a three-slot array, clears the root tag, attaches
 * the binding to the root and calls invalidateAll. Rebinds only reset mDirtyFlags.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public final class RecyclerStateBinding extends PlainDataBinding2 {

    public long mDirtyFlags = -1L;

    public RecyclerStateBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Slot 0 is the root, and slots 1 and 2 are recycler_view and network_state_view. This
        // class stores neither of those views, so callers that need them must find them again.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }
    private RecyclerStateBinding(DataBindingComponent bindingComponent, View root, Object[] bindings   ) {
        super(bindingComponent, root);
        // Type checks for the views the base binding does not hold
        com.lorvavel.vitiaz.weather.widget.NetworkStateView networkStateView = (com.lorvavel.vitiaz.weather.widget.NetworkStateView) bindings[2];
        androidx.recyclerview.widget.RecyclerView recyclerView = (androidx.recyclerview.widget.RecyclerView) bindings[1];
        ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Nullable
    public static final    android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
            sViewsWithIds.put(com.lorvavel.vitiaz.R.id.recycler_view, 1);
                sViewsWithIds.put(com.lorvavel.vitiaz.R.id.network_state_view, 2);
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) { return true; }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        // requestRebind follows the flag change, so the scheduled pass sees 1 and resets it to 0.
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object value  ) {
        return true;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
