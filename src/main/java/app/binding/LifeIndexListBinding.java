/*
 * Binds a list layout that includes a nested life_index_layout binding and a RecyclerView.
 * INCLUDES makes mapBindings create the nested binding in slot 1 for the base class, and
 * setContainedBinding makes this binding its parent so the nested binding's rebind requests are
 * routed here. Invalidation, pending checks, the lifecycle owner and executeBindings are each
 * forwarded to the nested binding.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.lorvavel.vitiaz.R;

public final class LifeIndexListBinding extends WeekCardContainerBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts INCLUDES;
    @Nullable
    public static final SparseIntArray VIEW_IDS;

    public long dirtyFlags = -1L;

    static {
        // Three slots in total; the include sits inside the root (index 0) and fills slot 1,
        // leaving slot 2 for recycler_view.
        INCLUDES = new ViewDataBinding.IncludedLayouts(3);
        INCLUDES.setIncludes(0, new String[]{"life_index_layout"}, new int[]{1}, new int[]{R.layout.life_index_layout});
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(R.id.recycler_view, 2);
    }

    public LifeIndexListBinding(@Nullable DataBindingComponent component, @NonNull View view) {
        this(component, view, ViewDataBinding.mapBindings(component, view, 3, INCLUDES, VIEW_IDS));
    }

    private LifeIndexListBinding(DataBindingComponent component, View view, Object[] bindings) {
        super(component, view, (ContainerBaseBinding) bindings[1]);
        this.setContainedBinding(this.weekCard);
        ((LinearLayout) bindings[0]).setTag(null);
        this.setRootTag(view);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Value 2 marks a full invalidation, separate from bit 1 set by onChangeWeekCard;
            // after a nested change both are set, giving 3.
            this.dirtyFlags = 2L;
        }
        this.weekCard.invalidateAll();
        this.requestRebind();
    }

    /**
     * Field id 0 is data binding's id for a whole-object change; only it sets bit 1 and returns
     * true, meaning a rebind is needed.
     */
    private boolean onChangeWeekCard(ContainerBaseBinding cardLayout, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }
        // The nested check runs after this lock is released, so this lock is never held while the
        // nested binding takes its own.
        if (this.weekCard.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return this.onChangeWeekCard((ContainerBaseBinding) object, fieldId);
            default:
                return false;
        }
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.weekCard.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
        executeBindingsOn(this.weekCard);
    }
}
