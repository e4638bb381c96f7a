/*
 * Binds a LinearLayout row with a date text (tv_weather_date) and a list (recycler_view).
 * mapBindings fills three slots. The private constructor hands the list and the date to
 * AbstractWeatherDateRecyclerBinding, clears the root's tag, registers this binding and schedules
 * a first rebind. There is no bound data, so executeBindings only clears dirtyFlags.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.lorvavel.vitiaz.R;

public final class WeatherDateRecyclerBinding extends AbstractWeatherDateRecyclerBinding {
    @Nullable
    public static final SparseIntArray viewIdIndexes;
    public long dirtyFlags;

    static {
        SparseIntArray indexes = new SparseIntArray();
        viewIdIndexes = indexes;
        // tv_weather_date is slot 1 and recycler_view is slot 2; slot 0 is the root LinearLayout.
        indexes.put(R.id.tv_weather_date, 1);
        viewIdIndexes.put(R.id.recycler_view, 2);
    }

    public WeatherDateRecyclerBinding(@Nullable DataBindingComponent dataBindingComponent, @NonNull View root) {
        // Three slots, 0 to 2. Null included layouts means no nested binding.
        this(dataBindingComponent, root, ViewDataBinding.mapBindings(dataBindingComponent, root, 3, (androidx.databinding.ViewDataBinding.IncludedLayouts)null, viewIdIndexes));
    }

    private WeatherDateRecyclerBinding(DataBindingComponent dataBindingComponent, View root, Object[] bindings) {
        // The slots are swapped relative to the id order because the superclass takes the
        // RecyclerView first: bindings[2] becomes recyclerView and bindings[1] becomes dateText.
        super(dataBindingComponent, root, (RecyclerView) bindings[2], (TextView) bindings[1]);
        this.dirtyFlags = 0xffffffffffffffffL;
        ((LinearLayout) bindings[0]).setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }


    @Override
    public final void executeBindings() {
        synchronized(this){
            dirtyFlags = 0x0L;
        }
    }

    /**
     * True from construction (0x1) until executeBindings resets the flags to zero.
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
        this.requestRebind();
    }


    /**
     * Nothing is observed, so no field change is ever reported.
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
