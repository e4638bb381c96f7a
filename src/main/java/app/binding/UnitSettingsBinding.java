/*
 * Binds a unit settings screen with a back icon and seven unit rows: temperature, wind speed,
 * rainfall, pressure, distance, time and date. Each row is a layout paired with a choice widget.
 * mapBindings fills 17 slots from VIEW_IDS, and the private constructor passes the seven choice
 * widgets and the back icon to SingleChooseBinding. The row layouts and action layout are only
 * type-checked. Pressure uses a FiveSingleChoose, wind speed a ThreeSingleChoose and the rest
 * DoubleSingleChoose. There are no expressions; the dirty flag only records that a rebind is due.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lorvavel.vitiaz.R;
import com.lorvavel.vitiaz.weather.widget.DoubleSingleChoose;
import com.lorvavel.vitiaz.weather.widget.FiveSingleChoose;
import com.lorvavel.vitiaz.weather.widget.ThreeSingleChoose;

public final class UnitSettingsBinding extends SingleChooseBinding {
    @Nullable
    public static final SparseIntArray VIEW_IDS = new SparseIntArray();
    /**
     * -1L keeps a rebind pending from construction until executeBindings.
     */
    public long dirtyFlags = -1L;

    static {
        // Layouts take the odd slots and the matching view the even slot after, for example
        // cl_pressure_unit at 9 and id_pressure_unit at 10.
        VIEW_IDS.put(R.id.cl_action, 1);
        VIEW_IDS.put(R.id.iv_back, 2);
        VIEW_IDS.put(R.id.cl_temperature_unit, 3);
        VIEW_IDS.put(R.id.id_temperature_unit, 4);
        VIEW_IDS.put(R.id.cl_windspeed_unit, 5);
        VIEW_IDS.put(R.id.id_windspeed_unit, 6);
        VIEW_IDS.put(R.id.cl_rainfall_unit, 7);
        VIEW_IDS.put(R.id.id_rainfall_unit, 8);
        VIEW_IDS.put(R.id.cl_pressure_unit, 9);
        VIEW_IDS.put(R.id.id_pressure_unit, 10);
        VIEW_IDS.put(R.id.cl_distance_unit, 11);
        VIEW_IDS.put(R.id.id_distance_unit, 12);
        VIEW_IDS.put(R.id.cl_time_unit, 13);
        VIEW_IDS.put(R.id.id_time_unit, 14);
        VIEW_IDS.put(R.id.cl_date_unit, 15);
        VIEW_IDS.put(R.id.id_date_unit, 16);
    }

    public UnitSettingsBinding(@Nullable androidx.databinding.DataBindingComponent _bindingComponent, @NonNull View _root) {
        // 17 = sixteen ids in slots 1 to 16 plus the root at 0; adding a row means two more slots
        // and a count of 19.
        this(_bindingComponent, _root, ViewDataBinding.mapBindings(_bindingComponent, _root, 17, null, VIEW_IDS));
    }

    private UnitSettingsBinding(@Nullable DataBindingComponent _bindingComponent, @NonNull View _root,
                                Object[] bindings) {
        // Arguments follow the superclass's order, not slot order: slot 16 (date) comes first and
        // slot 2 (back icon) last. Swapping two DoubleSingleChoose slots would still compile and
        // cast, so each index must match its row id.
        super(_bindingComponent, _root
                , (DoubleSingleChoose) bindings[16]
                , (DoubleSingleChoose) bindings[12]
                , (FiveSingleChoose) bindings[10]
                , (DoubleSingleChoose) bindings[8]
                , (DoubleSingleChoose) bindings[4]
                , (DoubleSingleChoose) bindings[14]
                , (ThreeSingleChoose) bindings[6]
                , (ImageView) bindings[2]);
        // cast only as a type check; the views are not kept
        ConstraintLayout actionLayout = (ConstraintLayout) bindings[1];
        LinearLayout dateUnitLayout = (LinearLayout) bindings[15];
        LinearLayout distanceUnitLayout = (LinearLayout) bindings[11];
        LinearLayout pressureUnitLayout = (LinearLayout) bindings[9];
        LinearLayout rainfallUnitLayout = (LinearLayout) bindings[7];
        LinearLayout temperatureUnitLayout = (LinearLayout) bindings[3];
        LinearLayout timeUnitLayout = (LinearLayout) bindings[13];
        LinearLayout windSpeedUnitLayout = (LinearLayout) bindings[5];
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Attaches this binding to the root after its layout tag is cleared.
        setRootTag(_root);
        // Scheduled after all fields are set.
        invalidateAll();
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
            // Any non-zero value makes hasPendingBindings return true.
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
            // Only resets the flag; no view is changed.
            this.dirtyFlags = 0;
        }
    }
}
