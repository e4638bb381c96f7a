/*
 * Binds a daily-forecast section. mapBindings collects the root, a title, a "more" text and a
 * recycler view into a four-slot array. The "more" text and the recycler view go to
 * BaseRecyclerBinding, and the title is only type-checked. Construction then clears the root tag,
 * attaches the binding to the root and calls invalidateAll. With no bound expressions, each rebind
 * just resets mDirtyFlags to 0.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public final class DailyForecastBinding extends BaseRecyclerBinding {

    public long mDirtyFlags = -1L;

    public DailyForecastBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has four slots: slot 0 is the root ConstraintLayout, and slots 1 to 3 follow
        // the ids in sViewsWithIds. So tv_more lands in slot 2 and daily_recycler_view in slot 3,
        // which is the order the super call reads them in.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }
    private DailyForecastBinding(DataBindingComponent bindingComponent, View root, Object[] bindings   ) {
        super(bindingComponent, root
            , (com.lorvavel.vitiaz.weather.widget.RecyclerViewAtViewPager2) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            );
        // Type check for the view the base binding does not hold
        android.widget.TextView tvDailyTitle = (android.widget.TextView) bindings[1];
        ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Nullable
    public static final    android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
            sViewsWithIds.put(com.lorvavel.vitiaz.R.id.tv_daily_title, 1);
                sViewsWithIds.put(com.lorvavel.vitiaz.R.id.tv_more, 2);
                sViewsWithIds.put(com.lorvavel.vitiaz.R.id.daily_recycler_view, 3);
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // The flag is read under the same lock that invalidateAll and executeBindings write it
            // under, so a check sees the latest write from another thread.
            if (mDirtyFlags != 0) { return true; }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object value  ) {
        return true;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
