/*
 * Concrete data binding for a city list item layout. The public constructor asks
 * ViewDataBinding.mapBindings to collect 14 slots, with the LinearLayout root at index 0 and each
 * id at its index in sViewsWithIds. The private constructor casts the needed slots to their widget
 * types and passes them up to AddCityEditItemBinding. No variables are bound and nothing is
 * observed, so the rebind cycle only moves dirtyFlags between set and clear.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lorvavel.vitiaz.R;
import com.lorvavel.vitiaz.weather.function.city.AddWeatherIconPartView;

public final class CityItemBinding extends AddCityEditItemBinding {

    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        // Maps each view id to its slot in the bindings array. An index here must match the cast
        // applied to that slot in the private constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_default, 1);
        sViewsWithIds.put(R.id.iv_delete, 2);
        sViewsWithIds.put(R.id.ic_icon_bg, 3);
        sViewsWithIds.put(R.id.tv_temperature, 4);
        sViewsWithIds.put(R.id.iv_icon, 5);
        sViewsWithIds.put(R.id.tv_weather_type, 6);
        sViewsWithIds.put(R.id.tv_temperature_upper, 7);
        sViewsWithIds.put(R.id.tv_temperature_low, 8);
        sViewsWithIds.put(R.id.tv_name, 9);
        sViewsWithIds.put(R.id.tv_remind, 10);
        sViewsWithIds.put(R.id.tv_date, 11);
        sViewsWithIds.put(R.id.tv_time, 12);
        sViewsWithIds.put(R.id.iv_sort, 13);
    }

    /**
     * Starts at -1, with all bits set, so hasPendingBindings reports true until executeBindings
     * first runs. invalidateAll sets it to 1 and executeBindings clears it to 0.
     */
    public long dirtyFlags = -1;

    public CityItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 14 is one more than the highest index, 13, because slot 0 is the layout root; no
        // included layouts are passed.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 14, (ViewDataBinding.IncludedLayouts) null, sViewsWithIds));
    }

    private CityItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Example: R.id.ic_icon_bg maps to 3, so bindings[3] is cast to AddWeatherIconPartView and
        // passed as the first view argument.
        super(bindingComponent, root, (AddWeatherIconPartView) bindings[3], (ImageView) bindings[5], (TextView) bindings[11], (TextView) bindings[9], (TextView) bindings[10], (TextView) bindings[4], (AppCompatTextView) bindings[8], (AppCompatTextView) bindings[7], (TextView) bindings[12], (TextView) bindings[6]);
        ((LinearLayout) bindings[0]).setTag((Object) null);
        // Ties this binding to the root view so it can be looked up from that view later.
        setRootTag(root);
        // Schedules the first executeBindings pass through requestRebind.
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
