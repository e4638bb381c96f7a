/*
 * Concrete data binding for a weather details layout with a title, temperature, wind, rain,
 * pressure, distance, time and date rows, and a button. mapBindings collects 24 slots by
 * sViewsWithIds, with the root at index 0. The private constructor uses slot 0, the root
 * ConstraintLayout, to clear its tag before registering itself. No variables or observed fields
 * are bound, so the rebind cycle only sets dirtyFlags to 1 in invalidateAll and clears it in
 * executeBindings.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lorvavel.vitiaz.R;

public final class WeatherDetailsBinding extends WeatherDetailsBaseBinding {

    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        // Each row uses three consecutive slots in the order container, name, value. For example,
        // ll_wind is 5, tv_wind_name is 6 and tv_wind_value is 7; tv_button ends the list at 23.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_title, 1);
        sViewsWithIds.put(R.id.ll_temperature, 2);
        sViewsWithIds.put(R.id.tv_temperature_name, 3);
        sViewsWithIds.put(R.id.tvTemperatureValue, 4);
        sViewsWithIds.put(R.id.ll_wind, 5);
        sViewsWithIds.put(R.id.tv_wind_name, 6);
        sViewsWithIds.put(R.id.tv_wind_value, 7);
        sViewsWithIds.put(R.id.ll_rain, 8);
        sViewsWithIds.put(R.id.tv_rain_name, 9);
        sViewsWithIds.put(R.id.tv_rain_value, 10);
        sViewsWithIds.put(R.id.ll_pressure, 11);
        sViewsWithIds.put(R.id.tv_pressure_name, 12);
        sViewsWithIds.put(R.id.tv_pressure_value, 13);
        sViewsWithIds.put(R.id.ll_distance, 14);
        sViewsWithIds.put(R.id.tv_distance_name, 15);
        sViewsWithIds.put(R.id.tv_distance_value, 16);
        sViewsWithIds.put(R.id.ll_time, 17);
        sViewsWithIds.put(R.id.tv_time_name, 18);
        sViewsWithIds.put(R.id.tv_time_value, 19);
        sViewsWithIds.put(R.id.ll_date, 20);
        sViewsWithIds.put(R.id.tv_date_name, 21);
        sViewsWithIds.put(R.id.tv_date_value, 22);
        sViewsWithIds.put(R.id.tv_button, 23);
    }

    public long dirtyFlags = -1;

    public WeatherDetailsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 24 slots means index 0 for the root plus the highest mapped index, 23. Any id added to
        // sViewsWithIds must raise this count.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 24, (ViewDataBinding.IncludedLayouts) null, sViewsWithIds));
    }

    private WeatherDetailsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Only the binding component and the root go to the superclass constructor.
        super(bindingComponent, root);
        ((ConstraintLayout) bindings[0]).setTag((Object) null);
        setRootTag(root);
        // Starts the rebind cycle: dirtyFlags becomes 1 and a pass is scheduled.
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
        // A nonzero dirtyFlags means executeBindings has not run since construction or since the
        // last invalidateAll.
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
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }
}
