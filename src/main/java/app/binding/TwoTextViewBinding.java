/*
 * Binds a layout whose LinearLayout root holds two TextViews with ids tv_1 and tv_2 and passes
 * them in that order to TwoTextBinding2. mapBindings fills three slots, root first. The root's tag
 * is cleared and this binding is set as the root tag. No variables are bound, so rebinding only
 * resets dirtyFlags.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.lorvavel.vitiaz.R;

public final class TwoTextViewBinding extends TwoTextBinding2 {

    @Nullable
    public static final SparseIntArray viewIdMap;

    static {
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.tv_1, 1);
        viewIdMap.put(R.id.tv_2, 2);
    }

    public long dirtyFlags = -1;

    /**
     * Constructor
     *
     * @param component component
     * @param view      view
     */
    public TwoTextViewBinding(@Nullable DataBindingComponent component, @NonNull View view) {
        this(component, view, mapBindings(component, view, 3, null, viewIdMap));
    }

    private TwoTextViewBinding(@Nullable DataBindingComponent component, @NonNull View view, Object[] bindings) {
        // Slot 1 (tv_1) is passed before slot 2 (tv_2); swapping the casts would swap the
        // arguments the superclass receives, and the compiler would not catch it since both are
        // TextView.
        super(component, view, (TextView) bindings[1], (TextView) bindings[2]);

        //Set Root Tag
        ((LinearLayout) bindings[0]).setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        long hasFlag;
        synchronized (this) {
            hasFlag = this.dirtyFlags;
        }
        // Nonzero means a rebind is owed; executeBindings is the only place that writes 0.
        return hasFlag != 0;
    }

    @Override
    public boolean setVariable(int variable, @Nullable Object value) {
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }
}
