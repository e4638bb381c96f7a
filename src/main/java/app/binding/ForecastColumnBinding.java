/*
 * Binds one forecast column layout, a LinearLayout root holding seven id-mapped views, to the
 * typed fields of its base class. The public constructor runs mapBindings to fill an eight-slot
 * array, and the private one casts the slots into the base constructor's parameter order. It then
 * clears the root tag, registers itself on the root and requests a first rebind. Rebinding has no
 * expressions to evaluate, so executeBindings only resets mDirtyFlags.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lorvavel.vitiaz.R;
import com.lorvavel.vitiaz.weather.widget.BgDetailForecastColumnView;

public final class ForecastColumnBinding extends AbstractForecastColumnBinding {

    @Nullable
    public static final SparseIntArray VIEW_IDS;

    public long mDirtyFlags = -1L;

    static {
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(R.id.tv_week, 1);
        VIEW_IDS.put(R.id.tv_date, 2);
        VIEW_IDS.put(R.id.iv_weather_state, 3);
        VIEW_IDS.put(R.id.tv_weather_state, 4);
        VIEW_IDS.put(R.id.wea_line, 5);
        VIEW_IDS.put(R.id.tv_max_weather_state, 6);
        VIEW_IDS.put(R.id.iv_max_weather_state, 7);
    }

    public ForecastColumnBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 8, null, VIEW_IDS));
    }

    private ForecastColumnBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Arguments follow the base constructor's order, not slot order: 7, 3, 2, 6, 4, 1, then 5.
        // The casts compile whatever the slot, so a wrong slot shows up only as a
        // ClassCastException at run time or as two TextViews silently swapped.
        super(bindingComponent, view, (ImageView) bindings[7], (ImageView) bindings[3],
                (TextView) bindings[2], (TextView) bindings[6],
                (TextView) bindings[4], (TextView) bindings[1],
                (BgDetailForecastColumnView) bindings[5]);
        ((LinearLayout) bindings[0]).setTag(null);
        this.setRootTag(view);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }
}
