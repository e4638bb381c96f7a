/*
 * Data binding for a dialog layout with an icon, a title, content text and an action button, whose
 * superclass PlainDataBinding2 takes only the root. mapBindings finds the four views through
 * VIEW_IDS, but they are cast only to check their types, so callers reach none of them through
 * this binding. A single dirty flag is set by invalidateAll, read by hasPendingBindings and
 * cleared by executeBindings, each time under the binding's monitor.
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
import androidx.databinding.ViewDataBinding;

import com.lorvavel.vitiaz.R;
import com.lorvavel.vitiaz.weather.cleaner.dialog.ExitConfirmTextView;

public final class ExitDialogBinding extends PlainDataBinding2 {
    @Nullable
    public static final SparseIntArray VIEW_IDS = new SparseIntArray();

    static {
        // Four ids go into slots 1 to 4, and slot 0 holds the root, which is why mapBindings is
        // asked for 5 slots.
        VIEW_IDS.put(R.id.iv_icon_view, 1);
        VIEW_IDS.put(R.id.tv_title, 2);
        VIEW_IDS.put(R.id.tv_content, 3);
        VIEW_IDS.put(R.id.tv_action_btn, 4);
    }

    /**
     * -1L keeps a rebind pending from construction until the first executeBindings.
     */
    public long dirtyFlags = -1L;

    public ExitDialogBinding(@Nullable androidx.databinding.DataBindingComponent _bindingComponent, @NonNull View _root) {
        // The views in the returned array must match the casts below, or construction fails with a
        // ClassCastException.
        this(_bindingComponent, _root, ViewDataBinding.mapBindings(_bindingComponent, _root, 5, null, VIEW_IDS));
    }

    private ExitDialogBinding(@Nullable DataBindingComponent _bindingComponent, @NonNull View _root,
                              Object[] bindings) {
        // Only the root reaches the superclass; the child views cast below are not stored.
        super(_bindingComponent, _root);
        // cast only as a type check; the views are not kept
        ImageView iconView = (ImageView) bindings[1];
        ExitConfirmTextView actionButton = (ExitConfirmTextView) bindings[4];
        TextView contentText = (TextView) bindings[3];
        TextView titleText = (TextView) bindings[2];
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Attaches this binding to the root view so it can be found from that view.
        setRootTag(_root);
        // Last step, so the rebind it schedules runs on a fully built binding.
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
            // 1 is the only value this binding sets; any non-zero value reads as pending.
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
            // Clears the pending state; no view is touched.
            this.dirtyFlags = 0;
        }
    }
}
