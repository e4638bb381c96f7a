/*
 * Binds a one-item layout. Its root FrameLayout is kept as rootLayout, and its tv_item text view
 * is only type-checked. mapBindings fills a two-slot array, the root's tag is cleared, the binding
 * is attached to the root, and invalidateAll schedules a rebind that only clears mDirtyFlags. No
 * variables or observable fields are handled.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public final class ItemBinding extends PlainDataBinding2 {

    public long mDirtyFlags = -1L;

    @NonNull
    public final android.widget.FrameLayout rootLayout;

    public ItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Slot 0 is the root, which has no sViewsWithIds entry, and slot 1 is tv_item. A layout
        // whose root is not a FrameLayout fails the cast in the private constructor.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
    }
    private ItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings   ) {
        super(bindingComponent, root);
        // Type check for the view the base binding does not hold
        android.widget.TextView tvItem = (android.widget.TextView) bindings[1];
         this.rootLayout = (android.widget.FrameLayout) bindings[0];
          this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Nullable
    public static final    android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
            sViewsWithIds.put(com.lorvavel.vitiaz.R.id.tv_item, 1);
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
