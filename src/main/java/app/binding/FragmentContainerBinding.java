/*
 * Binds a layout whose root LinearLayout contains a FrameLayout with id fl_fragment and passes
 * that frame to FrameLayoutBindingBase. mapBindings fills two slots, with the root in slot 0 and
 * the frame in slot 1; the root is used only to clear its tag. No variables or observables are
 * bound, so each rebind only clears dirtyFlags.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.lorvavel.vitiaz.R;

public final class FragmentContainerBinding extends FrameLayoutBindingBase {

    @Nullable
    public static final SparseIntArray viewIdMap;

    static {
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.fl_fragment, 1);
    }

    public long dirtyFlags = -1;

    /**
     * Constructor
     *
     * @param component component
     * @param view      view
     */
    public FragmentContainerBinding(@Nullable DataBindingComponent component, @NonNull View view) {
        this(component, view, mapBindings(component, view, 2, null, viewIdMap));
    }

    private FragmentContainerBinding(@Nullable DataBindingComponent component, @NonNull View view, Object[] bindings) {
        super(component, view, (FrameLayout) bindings[1]);

        //Set Root Tag
        ((LinearLayout) bindings[0]).setTag(null);
        // setRootTag links this binding to the inflated view so the binding can later be fetched
        // from that view.
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1;
        }
        // requestRebind schedules executeBindings instead of running it now, so several
        // invalidations before the next frame end in one rebind.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        long hasFlag;
        synchronized (this) {
            hasFlag = this.dirtyFlags;
        }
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
