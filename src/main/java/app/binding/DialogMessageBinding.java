/*
 * Binds a message dialog layout whose ids come in nine hint/value pairs plus a barrier.
 * mapBindings fills a 20-slot array. The nine value views, one ImageView and eight TextViews, go
 * to the DialogBaseBinding constructor, while the hint labels and the barrier are looked up but
 * not kept. invalidateAll sets the dirty flag, and executeBindings clears it without touching a
 * view.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.lorvavel.vitiaz.R;

public final class DialogMessageBinding extends DialogBaseBinding {
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Hint labels take the even slots 2 to 18 and their value views the odd slots 3 to 19,
        // with iv_icon last at 19.
        sViewsWithIds.put(R.id.barrier, 1);
        sViewsWithIds.put(R.id.tv_hint_id, 2);
        sViewsWithIds.put(R.id.tv_id, 3);
        sViewsWithIds.put(R.id.tv_hint_title, 4);
        sViewsWithIds.put(R.id.tv_title, 5);
        sViewsWithIds.put(R.id.tv_hint_content, 6);
        sViewsWithIds.put(R.id.tv_content, 7);
        sViewsWithIds.put(R.id.tv_hint_positive, 8);
        sViewsWithIds.put(R.id.tv_positive, 9);
        sViewsWithIds.put(R.id.tv_hint_negative, 10);
        sViewsWithIds.put(R.id.tv_negative, 11);
        sViewsWithIds.put(R.id.tv_hint_ntp, 12);
        sViewsWithIds.put(R.id.tv_ntp, 13);
        sViewsWithIds.put(R.id.tv_hint_dtp, 14);
        sViewsWithIds.put(R.id.tv_dtp, 15);
        sViewsWithIds.put(R.id.tv_hint_other, 16);
        sViewsWithIds.put(R.id.tv_other, 17);
        sViewsWithIds.put(R.id.tv_hint_icon, 18);
        sViewsWithIds.put(R.id.iv_icon, 19);
    }

    // dirty flag
    public long mDirtyFlags = -1L;

    public DialogMessageBinding(@Nullable DataBindingComponent bindingComponent,
            @NonNull View root) {
        // The count 20 is the root in slot 0 plus the nineteen mapped ids.
        this(bindingComponent, root,
                mapBindings(bindingComponent, root, 20, null, sViewsWithIds));
    }

    private DialogMessageBinding(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        // Order follows the base signature, not slot order: icon from 19, then content 7, dtp 15,
        // id 3, negative 11, ntp 13, other 17, positive 9 and title 5.
        super(bindingComponent, root
                , (ImageView) bindings[19]
                , (TextView) bindings[7]
                , (TextView) bindings[15]
                , (TextView) bindings[3]
                , (TextView) bindings[11]
                , (TextView) bindings[13]
                , (TextView) bindings[17]
                , (TextView) bindings[9]
                , (TextView) bindings[5]
        );
        ((ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(root);
        // Sets the flag to 1 and schedules a rebind, so executeBindings runs once after inflation.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for any id and discards the value.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no field change triggers a rebind.
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
