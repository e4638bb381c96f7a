/*
 * Concrete data binding for the icon, title and action row defined by BaseIconActionBinding. The
 * public constructor maps four slots: the ConstraintLayout root at 0, and R.id.iv_icon, tv_title
 * and tv_action at 1 to 3. The private constructor passes these to the base in the base's own
 * parameter order. There are no variables or observed fields, so dirtyFlags only records whether a
 * rebind is still pending.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lorvavel.vitiaz.R;

public final class IconActionBinding extends BaseIconActionBinding {

    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_icon, 1);
        sViewsWithIds.put(R.id.tv_title, 2);
        sViewsWithIds.put(R.id.tv_action, 3);
    }

    /**
     * Starts at -1, so the binding reports pending work even before the constructor's
     * invalidateAll lowers it to 1.
     */
    public long dirtyFlags = -1;

    public IconActionBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, (ViewDataBinding.IncludedLayouts) null, sViewsWithIds));
    }

    private IconActionBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base takes the action view before the title, so slot 3, R.id.tv_action, is passed
        // ahead of slot 2, R.id.tv_title.
        super(bindingComponent, root, (ImageView) bindings[1], (AppCompatTextView) bindings[3], (AppCompatTextView) bindings[2]);
        ((ConstraintLayout) bindings[0]).setTag((Object) null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With zero observed local fields there is no field id to handle, so every change report
        // returns false.
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }
}
