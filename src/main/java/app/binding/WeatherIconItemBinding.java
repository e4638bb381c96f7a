package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lorvavel.vitiaz.R;
import com.lorvavel.vitiaz.weather.function.city.AddWeatherIconPartView;

/**
 * Binds a weather icon item rooted in a ConstraintLayout, with ten ids placed in slots 1 to 10.
 * The public constructor has mapBindings fill eleven slots. The private constructor casts them and
 * passes them to AddWeatherIconBinding in that class's parameter order, then clears the root's
 * tag, registers this binding and schedules a rebind. There is no bound data, so executeBindings
 * only clears dirtyFlags.
 */
public final class WeatherIconItemBinding extends AddWeatherIconBinding {
    @Nullable
    public static final SparseIntArray viewIdIndexes;
    public long dirtyFlags;

    static {
        SparseIntArray indexes = new SparseIntArray();
        viewIdIndexes = indexes;
        // ic_icon_bg is slot 1 and tv_time is slot 10; the root ConstraintLayout is slot 0.
        indexes.put(R.id.ic_icon_bg, 1);
        viewIdIndexes.put(R.id.tv_temperature, 2);
        viewIdIndexes.put(R.id.iv_icon, 3);
        viewIdIndexes.put(R.id.tv_weather_type, 4);
        viewIdIndexes.put(R.id.tv_temperature_upper, 5);
        viewIdIndexes.put(R.id.tv_temperature_low, 6);
        viewIdIndexes.put(R.id.tv_name, 7);
        viewIdIndexes.put(R.id.tv_remind, 8);
        viewIdIndexes.put(R.id.tv_date, 9);
        viewIdIndexes.put(R.id.tv_time, 10);
    }

    public WeatherIconItemBinding(@Nullable DataBindingComponent dataBindingComponent, @NonNull View root) {
        // Eleven slots, covering the root and ten ids.
        this(dataBindingComponent, root, ViewDataBinding.mapBindings(dataBindingComponent, root, 11, (androidx.databinding.ViewDataBinding.IncludedLayouts) null, viewIdIndexes));
    }

    private WeatherIconItemBinding(DataBindingComponent dataBindingComponent, View root, Object[] bindings) {
        // The superclass order is slots 1, 3, 9, 7, 8, 2, 6, 5, 10, 4. Slot 1 must be an
        // AddWeatherIconPartView, slot 3 an ImageView, and slots 5, 6 and 7 AppCompatTextView;
        // otherwise construction throws a ClassCastException.
        super(dataBindingComponent, root, (AddWeatherIconPartView) bindings[1], (ImageView) bindings[3], (TextView) bindings[9],
                (AppCompatTextView) bindings[7], (TextView) bindings[8], (TextView) bindings[2], (AppCompatTextView) bindings[6],
                (AppCompatTextView) bindings[5], (TextView) bindings[10], (TextView) bindings[4]);
        this.dirtyFlags = 0xffffffffffffffffL;
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.setRootTag(root);
        // Sets dirtyFlags to 0x1 and requests a rebind.
        this.invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized(this){
            dirtyFlags = 0x0L;
        }
    }

    /**
     * True from construction until executeBindings zeroes the flags.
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
     * No observable fields, so every change returns false.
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
