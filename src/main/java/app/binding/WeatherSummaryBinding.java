/*
 * Binds a weather summary card with an icon, time, temperature range, weather state, country, city
 * name, date and an add-city text; six of these go to WeatherSummaryBaseBinding. mapBindings fills
 * 9 slots from VIEW_IDS, and the date and add-city texts are only type-checked. invalidateAll sets
 * a dirty flag and schedules a rebind, and executeBindings clears it without touching any view.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lorvavel.vitiaz.R;

public final class WeatherSummaryBinding extends WeatherSummaryBaseBinding {
    /**
     * -1 keeps a rebind pending until the first executeBindings.
     */
    public long dirtyFlags = -1;

    public WeatherSummaryBinding(@Nullable DataBindingComponent _bindingComponent, @NonNull View _root) {
        // VIEW_IDS is declared further down, but the static initializer fills it when the class is
        // initialized, before any constructor runs, so it is complete here.
        this(_bindingComponent, _root, ViewDataBinding.mapBindings(_bindingComponent, _root, 9, null, VIEW_IDS));
    }

    private WeatherSummaryBinding(@Nullable DataBindingComponent _bindingComponent, @NonNull View _root,
                                  Object[] bindings) {
        // bindings[3] (iv_icon) is the only ImageView; the five texts follow in the superclass's
        // order, not slot order, for example slot 7 (tv_city_name) before slot 6 (tv_country).
        super(_bindingComponent, _root, (ImageView) bindings[3]
                , (TextView) bindings[7]
                , (TextView) bindings[6]
                , (TextView) bindings[4]
                , (TextView) bindings[2]
                , (TextView) bindings[5]);
        // cast only as a type check; the views are not kept
        TextView addCityText = (TextView) bindings[8];
        TextView dateText = (TextView) bindings[1];
        ((ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(_root);
        invalidateAll();
    }

    @Nullable
    public static final SparseIntArray VIEW_IDS = new SparseIntArray();

    static {
        // Eight ids in slots 1 to 8, which is why the constructor asks mapBindings for 9.
        VIEW_IDS.put(R.id.tv_date, 1);
        VIEW_IDS.put(R.id.tv_time, 2);
        VIEW_IDS.put(R.id.iv_icon, 3);
        VIEW_IDS.put(R.id.tv_temp_range, 4);
        VIEW_IDS.put(R.id.tv_weather_state, 5);
        VIEW_IDS.put(R.id.tv_country, 6);
        VIEW_IDS.put(R.id.tv_city_name, 7);
        VIEW_IDS.put(R.id.tv_add_city, 8);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // 1 marks pending; executeBindings sets it back to 0.
            dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // Clears the flag so hasPendingBindings returns false; there are no views to update.
            this.dirtyFlags = 0;
        }
    }
}
