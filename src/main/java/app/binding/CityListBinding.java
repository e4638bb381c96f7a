/*
 * Binds a city-list layout: mapBindings finds seven child views by id plus the ConstraintLayout
 * root, and six of them go to the IndicatorBinding constructor. One dirty-flag word tracks pending
 * work. The constructor sets it through invalidateAll and schedules a rebind, and executeBindings
 * only clears it without writing any view.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lorvavel.vitiaz.R;

public final class CityListBinding extends IndicatorBinding {
  /**
   * Maps each view id to its slot in the bindings array; slot 0 is kept for the root, so these
   * seven entries fill slots 1 to 7.
   */
  @Nullable
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.iv_setting, 1);
    sViewsWithIds.put(R.id.ll_location_name, 2);
    sViewsWithIds.put(R.id.tv_location_name, 3);
    sViewsWithIds.put(R.id.tv_not_location_hint, 4);
    sViewsWithIds.put(R.id.iv_location_mark, 5);
    sViewsWithIds.put(R.id.indicator_view, 6);
    sViewsWithIds.put(R.id.iv_add_city, 7);
  }

  public long mDirtyFlags = -1L;

  public CityListBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent,
      @NonNull View root) {
    // The count 8 is the root slot plus the seven mapped ids.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
  }

  private CityListBinding(androidx.databinding.DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Slot order differs from argument order: indicator_view from slot 6 goes first and iv_setting
    // from slot 1 fourth, while ll_location_name in slot 2 is not passed on.
    super(bindingComponent, root
        , (com.zhpan.indicator.IndicatorView) bindings[6]
        , (com.lorvavel.vitiaz.weather.widget.PressStateImage) bindings[7]
        , (android.widget.ImageView) bindings[5]
        , (com.lorvavel.vitiaz.weather.widget.PressStateImage) bindings[1]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[4]
        );
    ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
      // Non-zero from invalidateAll until the next executeBindings, so this reports true in
      // between.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public final boolean setVariable(int variableId, @Nullable Object variable)  {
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
      mDirtyFlags = 0;
    }
  }
}
