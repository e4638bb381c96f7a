/*
 * Binds a horizontally scrolling strip of three detail cards. The visibility card has a value and
 * a description; the pressure card has a title, an animation, an indicator and a value; the
 * humidity card has a value. The six views that carry data go to the base binding, while the three
 * card layouts and the pressure title are only type-checked. Views come from an eleven-slot array
 * filled by mapBindings, after which the scroll root is tagged and the binding marked dirty; no
 * variables are bound.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.lorvavel.vitiaz.R;

public final class VisibilityPressureBinding extends ViewCurrentDayDetailBinding {

  @Nullable
  public static final SparseIntArray viewIds;

  static {
    // Slots follow the three cards in order: visibility 1 to 3, pressure 4 to 8, humidity 9 and
    // 10; slot 0 is the scroll root.
    viewIds = new SparseIntArray();
    viewIds.put(R.id.cons_visibility, 1);
    viewIds.put(R.id.tv_visiblity_value, 2);
    viewIds.put(R.id.tv_visibility_des, 3);
    viewIds.put(R.id.cons_pa, 4);
    viewIds.put(R.id.tv_pressure_title, 5);
    viewIds.put(R.id.lottie_weather_pressure, 6);
    viewIds.put(R.id.iv_pressure_indicate, 7);
    viewIds.put(R.id.tv_pressure_value, 8);
    viewIds.put(R.id.cons_humidity, 9);
    viewIds.put(R.id.tv_humidity_value, 10);
  }

  public long dirtyFlags = -1L;

  public VisibilityPressureBinding(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, null, viewIds));
  }

  private VisibilityPressureBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Arguments follow the base's parameter order: slot 7 is the indicator image, slot 6 the
    // Lottie view, then slots 10, 8, 3 and 2 as text views.
    super(bindingComponent, root,
        (ImageView) bindings[7],
        (LottieAnimationView) bindings[6],
        (TextView) bindings[10],
        (TextView) bindings[8],
        (TextView) bindings[3],
        (TextView) bindings[2]);
    // Views the base binding does not hold; cast only to check their types
    LinearLayout humidityLayout = (LinearLayout) bindings[9];
    LinearLayout pressureLayout = (LinearLayout) bindings[4];
    LinearLayout visibilityLayout = (LinearLayout) bindings[1];
    TextView pressureTitleView = (TextView) bindings[5];
    ((HorizontalScrollView) bindings[0]).setTag(null);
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
