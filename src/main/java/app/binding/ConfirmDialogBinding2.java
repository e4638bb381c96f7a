/*
 * Wraps a dialog layout whose root is a ConstraintLayout, locating four text views by id and
 * passing two of them to the base class. The public constructor must run mapBindings first, since
 * the private constructor reads the returned slots. It then clears the root tag, stores this
 * binding on the root with setRootTag and requests a first pass through invalidateAll. Each pass
 * only resets mDirtyFlags because no variable is bound.
 */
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

public final class ConfirmDialogBinding2 extends TitleSubtitleBinding {

    @Nullable
    public static final SparseIntArray VIEW_IDS;

    public long mDirtyFlags = -1L;

    static {
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(R.id.tv_title, 1);
        VIEW_IDS.put(R.id.tv_content, 2);
        VIEW_IDS.put(R.id.tv_sure, 3);
        VIEW_IDS.put(R.id.tv_cancel, 4);
    }

    public ConfirmDialogBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View view) {
        // The count of 5 covers the root in slot 0 plus the ids mapped to slots 1 through 4.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 5, null, VIEW_IDS));
    }

    private ConfirmDialogBinding2(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Only slots 3 (tv_sure, the dialog's go-on) and 4 (tv_cancel) are kept. Title and content
        // are located but dropped.
        super(bindingComponent, view, (TextView) bindings[3],
                (TextView) bindings[4]);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.setRootTag(view);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The flag write takes the same lock as hasPendingBindings and executeBindings, so no two
        // of them interleave on mDirtyFlags.
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }
}
