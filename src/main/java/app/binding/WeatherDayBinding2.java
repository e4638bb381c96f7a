/*
 * Binds a one-day weather summary: a weather image, the current temperature, the state, a
 * feel-like text, the minimum and maximum, and the day label. All seven views go to the base
 * binding, so nothing here is merely type-checked. The eight-slot view array is unpacked by index,
 * the root ConstraintLayout is tagged, and invalidateAll marks a pending rebind whose execution
 * only clears dirtyFlags.
 */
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

public final class WeatherDayBinding2 extends AbstractWeatherSummaryBinding {

  @Nullable
  public static final SparseIntArray viewIds;

  static {
    // Slot 0 is the root, so the seven ids here fill slots 1 to 7 of the eight-slot array.
    viewIds = new SparseIntArray();
    viewIds.put(R.id.weather_img, 1);
    viewIds.put(R.id.tv_temperature, 2);
    viewIds.put(R.id.tv_weather_state, 3);
    viewIds.put(R.id.tv_temperature_feel, 4);
    viewIds.put(R.id.tv_temperature_range_min, 5);
    viewIds.put(R.id.tv_temperature_range_max, 6);
    viewIds.put(R.id.tv_day, 7);
  }

  public long dirtyFlags = -1L;

  public WeatherDayBinding2(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, null, viewIds));
  }

  private WeatherDayBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Arguments run in the base's order, not slot order: slot 7 (the day) comes first, then 2, 4,
    // 6, 5 and 3, and slot 1 (the image) comes last. Three of them are cast to AppCompatTextView,
    // so the layout must use that type for those views.
    super(bindingComponent, root,
        (TextView) bindings[7],
        (AppCompatTextView) bindings[2],
        (TextView) bindings[4],
        (AppCompatTextView) bindings[6],
        (AppCompatTextView) bindings[5],
        (TextView) bindings[3],
        (ImageView) bindings[1]);
    ((ConstraintLayout) bindings[0]).setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
      dirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public final boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
        return variableSet;
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public final void executeBindings() {
    synchronized(this) {
      this.dirtyFlags = 0;
    }
  }
}
