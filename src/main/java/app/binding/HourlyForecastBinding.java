package app.binding;

import com.lorvavel.vitiaz.R;

public final class HourlyForecastBinding extends PagerListBaseBinding {
    public long dirtyFlags;

    @androidx.annotation.Nullable
    public static final android.util.SparseIntArray VIEW_ID_MAP;

    static {
        VIEW_ID_MAP = new android.util.SparseIntArray();
        VIEW_ID_MAP.put(R.id.tv_hourly_title, 1);
        VIEW_ID_MAP.put(R.id.hour_recycler_view, 2);
    }

    public HourlyForecastBinding(@androidx.annotation.Nullable androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull android.view.View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, VIEW_ID_MAP));
    }

    private HourlyForecastBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // The list view sits at index 2 per the id map; passing index 1 here would fail the cast,
        // since that slot holds the title text view.
        super(bindingComponent, root, (com.lorvavel.vitiaz.weather.widget.RecyclerViewAtViewPager2) bindings[2]);
        this.dirtyFlags = -1;
        android.widget.TextView hourlyTitle = (android.widget.TextView) bindings[1];
        androidx.constraintlayout.widget.ConstraintLayout rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        rootLayout.setTag(null);
        setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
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
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1;
        }
        this.requestRebind();
    }

    @Override
    public final boolean onFieldChange(final int localFieldId, final java.lang.Object obj, final int fieldId) {
        return false;
    }

    @Override
    public final boolean setVariable(final int variableId, @androidx.annotation.Nullable final java.lang.Object variable) {
        // Returns true for any id and stores nothing, so setting a variable on this binding never
        // changes a view or marks it dirty.
        return true;
    }
}
