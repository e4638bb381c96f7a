/*
 * Binds a layout whose root FrameLayout holds a RecyclerViewAtViewPager2 with id
 * daily_recycler_view. The public constructor has mapBindings collect the views into a two-slot
 * array. The private constructor then hands slot 1 to ViewPagerRecyclerBinding and keeps slot 0 as
 * rootFrame. dirtyFlags is the only binding state: invalidateAll sets it, hasPendingBindings tests
 * it and executeBindings clears it.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.lorvavel.vitiaz.R;
import com.lorvavel.vitiaz.weather.widget.RecyclerViewAtViewPager2;

public final class DailyForecastBinding2 extends ViewPagerRecyclerBinding {

    @Nullable
    public static final SparseIntArray viewIdMap;

    static {
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.daily_recycler_view, 1);
    }

    @NonNull
    public final FrameLayout rootFrame;

    /**
     * Starts at -1, which is nonzero, so the binding already counts as pending before the
     * constructor's invalidateAll sets it to 1.
     */
    public long dirtyFlags = -1;

    /**
     * Constructor
     *
     * @param component component
     * @param view      view
     */
    public DailyForecastBinding2(@Nullable DataBindingComponent component, @NonNull View view) {
        // The 2 sizes the array for the root in slot 0 plus the one id-mapped view in slot 1; it
        // must exceed the largest slot in viewIdMap.
        this(component, view, mapBindings(component, view, 2, null, viewIdMap));
    }

    private DailyForecastBinding2(@Nullable DataBindingComponent component, @NonNull View view, Object[] bindings) {
        super(component, view, (RecyclerViewAtViewPager2) bindings[1]);
        rootFrame = (FrameLayout) bindings[0];

        //Set Root Tag
        rootFrame.setTag(null);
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
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }
}
