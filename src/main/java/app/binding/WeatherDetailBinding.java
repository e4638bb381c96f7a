/*
 * Binds a detail screen rooted in a LinearLayout, with ten ids mapped to slots 1 to 10. The public
 * constructor has mapBindings fill an eleven-slot array. The private constructor casts selected
 * slots and hands them to ListScreenBinding in that class's parameter order, then clears the
 * root's tag, registers this binding and schedules a rebind. It has no variables or observables,
 * so executeBindings only resets dirtyFlags.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lorvavel.vitiaz.R;
import com.lorvavel.vitiaz.weather.widget.BaseRecyclerView;
import com.lorvavel.vitiaz.weather.widget.NetworkStateView;

public final class WeatherDetailBinding extends ListScreenBinding {
    @Nullable
    public static final SparseIntArray viewIdIndexes;
    public long dirtyFlags;

    static {
        SparseIntArray indexes = new SparseIntArray();
        viewIdIndexes = indexes;
        // fl_top is slot 1 and ad_banner_layout is slot 10; slot 0 is the root LinearLayout.
        indexes.put(R.id.fl_top, 1);
        viewIdIndexes.put(R.id.toolbar, 2);
        viewIdIndexes.put(R.id.iv_back, 3);
        viewIdIndexes.put(R.id.fragment_container_view, 4);
        viewIdIndexes.put(R.id.tv_date, 5);
        viewIdIndexes.put(R.id.tv_precipitation_value, 6);
        viewIdIndexes.put(R.id.tv_daily_summary, 7);
        viewIdIndexes.put(R.id.hour_recycler_view, 8);
        viewIdIndexes.put(R.id.network_state_view, 9);
        viewIdIndexes.put(R.id.ad_banner_layout, 10);
    }

    public WeatherDetailBinding(@Nullable DataBindingComponent dataBindingComponent, @NonNull View root) {
        // Eleven slots: the root plus ten ids. No included layouts.
        this(dataBindingComponent, root, ViewDataBinding.mapBindings(dataBindingComponent, root, 11, (androidx.databinding.ViewDataBinding.IncludedLayouts) null, viewIdIndexes));
    }

    private WeatherDetailBinding(DataBindingComponent dataBindingComponent, View root, Object[] bindings) {
        // Slots go to ListScreenBinding in its constructor's order, not in id order: 10
        // (ad_banner_layout), 1 (fl_top), 8 (hour_recycler_view), 9 (network_state_view), 2
        // (toolbar), 7 (tv_daily_summary), 5 (tv_date), 6 (tv_precipitation_value). If a view in
        // the layout has a type other than its cast, a ClassCastException is thrown while the
        // binding is built.
        super(dataBindingComponent, root, (FrameLayout) bindings[10], (FrameLayout) bindings[1], (BaseRecyclerView) bindings[8],
                (NetworkStateView) bindings[9], (FrameLayout) bindings[2], (AppCompatTextView) bindings[7],
                (TextView) bindings[5], (TextView) bindings[6]);
        this.dirtyFlags = 0xffffffffffffffffL;
        ((LinearLayout) bindings[0]).setTag(null);
        this.setRootTag(root);
        // Leaves dirtyFlags at 0x1 and schedules a rebind, so a first executeBindings is pending.
        this.invalidateAll();
    }




    @Override
    public final void executeBindings() {
        synchronized(this){
            dirtyFlags = 0x0L;
        }
    }

    /**
     * True from construction until executeBindings clears the flags.
     */
    @Override
    public final boolean hasPendingBindings() {
        synchronized(this){
            if (dirtyFlags != 0x0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x1;
        }
        requestRebind();
    }

    /**
     * Returns false for every field, since none is observed.
     */
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }
}
