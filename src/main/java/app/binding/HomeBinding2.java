/*
 * Binds a home layout made of a ConstraintLayout root, a LinearLayout content area and an included
 * toolbar layout whose own binding becomes toolbarBinding. mapBindings fills a five-slot array,
 * using includedLayouts for the toolbar and viewIdIndexes for view_pager and network_state_view.
 * Invalidation, the pending check, execution and the lifecycle owner are each applied to this
 * binding first and then passed on to toolbarBinding. A change on the single observable field sets
 * bit 0x1.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.lorvavel.vitiaz.R;

public final class HomeBinding2 extends AbstractHomeBinding {
    @Nullable
    public static final IncludedLayouts includedLayouts;
    @Nullable
    public static final SparseIntArray viewIdIndexes;
    public long dirtyFlags;

    static {
        // Five slots: 0 is the root, 1 the content layout, 2 the included toolbar binding, and 3
        // and 4 the id-mapped views.
        IncludedLayouts layouts = new IncludedLayouts(5);
        includedLayouts = layouts;
        // Inside the view at slot 1, the include named view_home_toolbar_layout is bound as a
        // nested binding and stored at slot 2; the constructor casts that slot to
        // IndicatorBinding.
        layouts.setIncludes(1, new String[]{"view_home_toolbar_layout"}, new int[]{2}, new int[]{R.layout.view_home_toolbar_layout});
        SparseIntArray indexes = new SparseIntArray();
        viewIdIndexes = indexes;
        indexes.put(R.id.view_pager, 3);
        viewIdIndexes.put(R.id.network_state_view, 4);
    }

    public HomeBinding2(@Nullable DataBindingComponent dataBindingComponent, @NonNull View root) {
        this(dataBindingComponent, root, ViewDataBinding.mapBindings(dataBindingComponent, root, 5, includedLayouts, viewIdIndexes));
    }

    private HomeBinding2(DataBindingComponent dataBindingComponent, View root, Object[] bindings) {
        super(dataBindingComponent, root, (ConstraintLayout) bindings[0], (LinearLayout) bindings[1], (IndicatorBinding) bindings[2]);
        this.dirtyFlags = 0xffffffffffffffffL;
        this.constraintLayout.setTag(null);
        this.contentLayout.setTag(null);
        // Registers the toolbar binding as a child, so its rebind requests go through this
        // binding.
        this.setContainedBinding(this.toolbarBinding);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized(this){
            dirtyFlags = 0x0L;
        }
        // Runs the nested toolbar bindings right after clearing this binding's flags, so one
        // executeBindings call flushes both.
        ViewDataBinding.executeBindingsOn(this.toolbarBinding);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this){
            if (dirtyFlags != 0x0) {
                return true;
            }
        }
        // Pending work in the toolbar binding counts as pending here, even when this binding's own
        // flags are zero.
        if ( ((ViewDataBinding)this.toolbarBinding).hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // Bit 0x2 marks a full rebind and stays separate from bit 0x1, which onFieldChange
            // sets.
            dirtyFlags = 0x2;
        }
        ((ViewDataBinding)this.toolbarBinding).invalidateAll();
        this.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0 with field id 0 marks a change. For example, onFieldChange(0, obj, 0)
        // turns dirtyFlags 0x2 into 0x3 and returns true, while onFieldChange(0, obj, 7) returns
        // false and leaves the flags as they were.
        if (localFieldId != 0) {
            return false;
        }
        if (fieldId != 0) {
            return false;
        }
        synchronized(this){
            dirtyFlags |= 0x1L;
        }
        return true;
    }

    @Override
    public final void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // Hands the same owner to the toolbar binding, so the nested binding follows the same
        // lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        ((ViewDataBinding)this.toolbarBinding).setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }
}
