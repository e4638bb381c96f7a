/*
 * Binds a rainfall-probability item. mapBindings fills a five-slot array, and all five views,
 * including the root LinearLayout, go to BaseRainfallBinding. The constructor clears the tag on
 * the base binding's container, attaches the binding to the root and calls invalidateAll. No
 * expression is bound, so executeBindings only clears mDirtyFlags.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public final class RainfallProbabilityBinding extends BaseRainfallBinding {

    public long mDirtyFlags = -1L;

    public RainfallProbabilityBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Slot 0 is the root and has no sViewsWithIds entry. Slots 1 to 4 follow the map, so the
        // progress view is slot 2 and tv_time is slot 4. The super call picks the views out by
        // slot, not in map order.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }
    private RainfallProbabilityBinding(DataBindingComponent bindingComponent, View root, Object[] bindings   ) {
        super(bindingComponent, root
            , (com.lorvavel.vitiaz.weather.home.widget.RainfallProbabilityView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.LinearLayout) bindings[0]
            );
        // container must already be set by the super call, otherwise this line throws
        // NullPointerException.
        this.container.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Nullable
    public static final    android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
            sViewsWithIds.put(com.lorvavel.vitiaz.R.id.tv_precipitation_value, 1);
                sViewsWithIds.put(com.lorvavel.vitiaz.R.id.progress, 2);
                sViewsWithIds.put(com.lorvavel.vitiaz.R.id.tv_week, 3);
                sViewsWithIds.put(com.lorvavel.vitiaz.R.id.tv_time, 4);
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
