/*
 * Binds a layout with two states: a loading group (loading view, loading title) and a
 * not_network_group (icon, title, reload button). The two groups, the loading view, the root and
 * two texts are handed to GroupedBinding. mapBindings fills an 8-slot array from VIEW_IDS and the
 * private constructor casts it, while the not-network icon and title are only type-checked. A
 * single dirty flag is set from creation and by invalidateAll, cleared by executeBindings, and
 * tracks whether a rebind is due.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lorvavel.vitiaz.R;

public final class NotNetworkBinding extends GroupedBinding {
    @Nullable
    public static final SparseIntArray VIEW_IDS = new SparseIntArray();
    public long dirtyFlags = -1L;

    static {
        // Group ids take slots too (group_loading at 3, not_network_group at 7), so each group can
        // be passed to the superclass as a Group.
        VIEW_IDS.put(R.id.loading_view, 1);
        VIEW_IDS.put(R.id.tv_loading_title, 2);
        VIEW_IDS.put(R.id.group_loading, 3);
        VIEW_IDS.put(R.id.iv_not_network_icon, 4);
        VIEW_IDS.put(R.id.tv_not_network_title, 5);
        VIEW_IDS.put(R.id.tv_reload_but, 6);
        VIEW_IDS.put(R.id.not_network_group, 7);
    }

    public NotNetworkBinding(@Nullable androidx.databinding.DataBindingComponent _bindingComponent, @NonNull View _root) {
        // 8 slots: the root at 0 and seven ids.
        this(_bindingComponent, _root, ViewDataBinding.mapBindings(_bindingComponent, _root, 8, null, VIEW_IDS));
    }

    private NotNetworkBinding(@Nullable DataBindingComponent _bindingComponent, @NonNull View _root,
                              Object[] bindings) {
        super(_bindingComponent, _root
                , (Group) bindings[3]
                , (ImageView) bindings[1]
                , (Group) bindings[7]
                , (ConstraintLayout) bindings[0]
                , (TextView) bindings[2]
                , (TextView) bindings[6]);
        // cast only as a type check; the views are not kept
        ImageView notNetworkIcon = (ImageView) bindings[4];
        TextView notNetworkTitle = (TextView) bindings[5];
        // container is a GroupedBinding field; its layout tag is cleared here before this binding
        // is attached to the root.
        this.container.setTag(null);
        // Attaches this binding to the root view.
        setRootTag(_root);
        // Last step, once every field is set.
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
            // Any non-zero value reads as pending in hasPendingBindings.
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
            // Only clears the flag; no view changes.
            this.dirtyFlags = 0;
        }
    }
}
