/*
 * Binds a layout whose LinearLayout root holds a StatusBarView (status_bar) and a RecyclerView
 * (recycler_view). mapBindings fills three slots. Slot 2, the RecyclerView, goes to
 * RecyclerListBinding; slot 1 is only cast to StatusBarView; slot 0 has its tag cleared.
 * dirtyFlags alone records whether a rebind is owed.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.lorvavel.vitiaz.R;
import com.lorvavel.vitiaz.weather.widget.StatusBarView;

public final class StatusRecyclerBinding extends RecyclerListBinding {

    @Nullable
    public static final SparseIntArray viewIdMap;

    static {
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.status_bar, 1);
        viewIdMap.put(R.id.recycler_view, 2);
    }

    public long dirtyFlags = -1;

    /**
     * Constructor
     *
     * @param component component
     * @param view      view
     */
    public StatusRecyclerBinding(@Nullable DataBindingComponent component, @NonNull View view) {
        // 3 slots: the root at 0, the status bar at 1 and the recycler at 2, matching viewIdMap.
        this(component, view, mapBindings(component, view, 3, null, viewIdMap));
    }

    private StatusRecyclerBinding(@Nullable DataBindingComponent component, @NonNull View view, Object[] bindings) {
        super(component, view, (RecyclerView) bindings[2]);

        // Type check only; the view is not kept
        StatusBarView statusBar = (StatusBarView) bindings[1];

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
        return hasFlag != 0;
    }

    @Override
    public boolean setVariable(int variable, @Nullable Object value) {
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning false reports that no observed change needs a rebind; nothing is observed
        // here.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }
}
