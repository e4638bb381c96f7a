/*
 * Binds a day row whose ConstraintLayout root holds a week text, a date text, a weather-state icon
 * and a temperature-range text. mapBindings fills five slots from viewIdMap, and the private
 * constructor passes slots 1 to 4 to WeatherDayBindingBase in that base's parameter order.
 * dirtyFlags is set on invalidation and cleared on rebind, and no view values are written.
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

import com.lorvavel.vitiaz.R;

public final class WeatherDayBinding3 extends WeatherDayBindingBase {

    @Nullable
    public static final SparseIntArray viewIdMap;

    static {
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.tv_week, 1);
        viewIdMap.put(R.id.tv_date, 2);
        viewIdMap.put(R.id.iv_weather_state, 3);
        viewIdMap.put(R.id.tv_temp_range, 4);
    }

    public long dirtyFlags = -1;

    /**
     * Constructor
     *
     * @param component component
     * @param view      view
     */
    public WeatherDayBinding3(@Nullable DataBindingComponent component, @NonNull View view) {
        // 5 slots: the root plus the four mapped ids.
        this(component, view, mapBindings(component, view, 5, null, viewIdMap));
    }

    private WeatherDayBinding3(@Nullable DataBindingComponent component, @NonNull View view, Object[] bindings) {
        // The base takes icon, date, range and week, so the casts read slots 3, 2, 4, 1:
        // iv_weather_state becomes weatherIcon, tv_date dateText, tv_temp_range tempRangeText and
        // tv_week weekText.
        super(component, view, (ImageView) bindings[3], (TextView) bindings[2], (TextView) bindings[4], (TextView) bindings[1]);

        //Set Root Tag
        ((ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        long hasFlag;
        synchronized (this) {
            hasFlag = this.dirtyFlags;
        }
        return hasFlag != 0;
    }

    @Override
    public boolean setVariable(int variable, @Nullable Object value) {
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }
}
