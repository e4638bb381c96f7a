/*
 * Binds one hourly weather row: time, feel-like text, icon, temperature and unit, a precipitation
 * text, and value rows for wind, humidity, precipitation, pressure and cloud cover, plus a
 * constraint Group. Twelve of these views go to the base binding; the five row layouts and three
 * label texts are only type-checked. The view tree is mapped once into a 21-slot array and
 * unpacked by fixed index, after which the root is tagged and the binding marked dirty.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lorvavel.vitiaz.R;

public final class HourlyWeatherBinding extends HourlyWeatherBaseBinding {

  @Nullable
  public static final SparseIntArray viewIds;

  static {
    // Slot numbers follow the layout from the time text at 1 to the cards group at 20; slot 0 is
    // the root, which is why mapBindings is asked for 21 slots.
    viewIds = new SparseIntArray();
    viewIds.put(R.id.tv_time_hour, 1);
    viewIds.put(R.id.tv_feel_like_max, 2);
    viewIds.put(R.id.iv_weather_icon, 3);
    viewIds.put(R.id.tv_temperature, 4);
    viewIds.put(R.id.tv_temperature_unit, 5);
    viewIds.put(R.id.tv_prec, 6);
    viewIds.put(R.id.ll_wind, 7);
    viewIds.put(R.id.tv_wind, 8);
    viewIds.put(R.id.tv_wind_value, 9);
    viewIds.put(R.id.ll_humidity, 10);
    viewIds.put(R.id.tv_humidity, 11);
    viewIds.put(R.id.tv_humidity_value, 12);
    viewIds.put(R.id.ll_precipitation, 13);
    viewIds.put(R.id.tv_precipitation_value, 14);
    viewIds.put(R.id.ll_pressure, 15);
    viewIds.put(R.id.tv_pressure_value, 16);
    viewIds.put(R.id.ll_cloudy, 17);
    viewIds.put(R.id.tv_cloud_cover, 18);
    viewIds.put(R.id.tv_cloud_cover_value, 19);
    viewIds.put(R.id.cards, 20);
  }

  public long dirtyFlags = -1L;

  public HourlyWeatherBinding(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 21, null, viewIds));
  }

  private HourlyWeatherBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Views are passed in the base's parameter order, not slot order: the cards Group from slot 20
    // comes first and the wind value from slot 9 comes last. Since most arguments are TextViews,
    // reordering them would still compile but would hand the base the wrong views.
    super(bindingComponent, root,
        (Group) bindings[20],
        (ImageView) bindings[3],
        (TextView) bindings[19],
        (TextView) bindings[2],
        (TextView) bindings[12],
        (AppCompatTextView) bindings[6],
        (TextView) bindings[14],
        (TextView) bindings[16],
        (TextView) bindings[4],
        (TextView) bindings[5],
        (TextView) bindings[1],
        (TextView) bindings[9]);
    // Views the base binding does not hold; cast only to check their types
    LinearLayout cloudyLayout = (LinearLayout) bindings[17];
    LinearLayout humidityLayout = (LinearLayout) bindings[10];
    LinearLayout precipitationLayout = (LinearLayout) bindings[13];
    LinearLayout pressureLayout = (LinearLayout) bindings[15];
    LinearLayout windLayout = (LinearLayout) bindings[7];
    TextView cloudCoverView = (TextView) bindings[18];
    TextView humidityView = (TextView) bindings[11];
    TextView windView = (TextView) bindings[8];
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
