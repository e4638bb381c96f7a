/*
 * Binds a layout rooted at a ConstraintLayout for one hourly weather cell. It maps four child ids
 * and passes all four views, in slot order, to WeatherCardBaseBinding. Construction clears the
 * root's layout tag, tags the root with this binding and marks it dirty. The rebind pass only
 * clears mDirtyFlags, so view content has to be set by other code.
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

public final class HourlyWeatherBinding2 extends WeatherCardBaseBinding {
  @Nullable
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  // dirty flag
  public long mDirtyFlags = -1;
  static {
    sViewsWithIds.put(R.id.iv_weather_state, 1);
    sViewsWithIds.put(R.id.tv_temperature, 2);
    sViewsWithIds.put(R.id.tv_temperature_unit, 3);
    sViewsWithIds.put(R.id.tv_time_hours, 4);
  }

  public HourlyWeatherBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The 5 sizes the array as the root plus iv_weather_state, tv_temperature, tv_temperature_unit
    // and tv_time_hours.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
  }

  private HourlyWeatherBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The slot order matches the superclass parameters: 1 is the weather image, 2 the temperature,
    // 3 the unit and 4 the hour text. A type mismatch throws ClassCastException.
    super(bindingComponent, root, (ImageView) bindings[1], (TextView) bindings[2],
        (TextView) bindings[3], (TextView) bindings[4]);
    ((ConstraintLayout) bindings[0]).setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    // Resetting to 0 makes hasPendingBindings return false until invalidateAll runs again.
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}
