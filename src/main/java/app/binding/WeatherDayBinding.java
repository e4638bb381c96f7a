/*
 * Binds a daily weather row rooted in a ConstraintLayout. viewIdIndexes assigns eight ids to slots
 * 1 to 8, and mapBindings fills a nine-slot array. The private constructor passes slot 2
 * (v_placeholder) as a plain View to SingleViewBinding, clears the root's tag and registers this
 * binding. No variables or observables exist, so executeBindings just clears dirtyFlags.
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

public final class WeatherDayBinding extends SingleViewBinding {
    @Nullable
    public static final SparseIntArray viewIdIndexes;
    public long dirtyFlags;

    static {
        // Slot numbers are set here rather than by position in the layout: for example weather_img
        // is 1 and tv_temperature is 8. The constructor depends on v_placeholder being slot 2.
        SparseIntArray indexes = new SparseIntArray();
        viewIdIndexes = indexes;
        indexes.put(R.id.weather_img, 1);
        viewIdIndexes.put(R.id.v_placeholder, 2);
        viewIdIndexes.put(R.id.tv_temperature_range_max, 3);
        viewIdIndexes.put(R.id.tv_temperature_range_min, 4);
        viewIdIndexes.put(R.id.tv_weather_state, 5);
        viewIdIndexes.put(R.id.tv_day, 6);
        viewIdIndexes.put(R.id.tv_temperature_fell, 7);
        viewIdIndexes.put(R.id.tv_temperature, 8);
    }

    public WeatherDayBinding(@Nullable DataBindingComponent dataBindingComponent, @NonNull View root) {
        // Nine slots: the root in slot 0 plus the eight ids.
        this(dataBindingComponent, root, ViewDataBinding.mapBindings(dataBindingComponent, root, 9, (androidx.databinding.ViewDataBinding.IncludedLayouts) null, viewIdIndexes));
    }

    private WeatherDayBinding(DataBindingComponent dataBindingComponent, View root, Object[] bindings) {
        // Slot 2 is cast to View, so any view type placed under v_placeholder is accepted.
        super(dataBindingComponent, root, (View) bindings[2]);
        this.dirtyFlags = 0xffffffffffffffffL;
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.setRootTag(root);
        // Sets dirtyFlags to 0x1 and requests a rebind, so hasPendingBindings is true until the
        // first execute.
        this.invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized(this){
            dirtyFlags = 0x0L;
        }
    }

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
     * Always false, because no observable field is registered here.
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
