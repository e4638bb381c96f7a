/*
 * Binds the add-city layout: mapBindings fills six slots, four of which go to the base fields,
 * with the root constraint layout in slot 0. No data is bound, so a binding pass only clears the
 * dirty flag.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.lorvavel.vitiaz.R;
import com.lorvavel.vitiaz.weather.widget.BottomBtnView;

public final class BottomAddCityBinding extends BottomAddCityBaseBinding {
  /**
   * Slot numbers for each view id; slots 1 through 5 follow the root in slot 0, matching the count
   * of 6 passed to mapBindings, and reordering them changes which view each constructor cast
   * receives.
   */
  @Nullable
  public static final SparseIntArray sViewsWithIds;

  public long mDirtyFlags = -1L;

  static {
    sViewsWithIds = new SparseIntArray();

    sViewsWithIds.put(R.id.ad_native_container, 1);
    sViewsWithIds.put(R.id.img_location, 2);
    sViewsWithIds.put(R.id.tv_no_city, 3);
    sViewsWithIds.put(R.id.bt_add_city, 4);
    sViewsWithIds.put(R.id.bt_select_map, 5);
  }

  public BottomAddCityBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
  }

  private BottomAddCityBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot 4 becomes bottomButton and slot 5 selectMapLayout; if the layout changes these view
    // types, the casts throw ClassCastException.
    super(bindingComponent, root, (FrameLayout) bindings[1], (BottomBtnView) bindings[4],
        (FrameLayout) bindings[5], (ConstraintLayout) bindings[0]);
    // type checks only, the views have no fields
    final ImageView img_location = (ImageView) bindings[2];
    final TextView tv_no_city = (TextView) bindings[3];
    // rootLayout is the same view as slot 0, so its tag is cleared only after the base constructor
    // has assigned it.
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 1L;
    }
    requestRebind();
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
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
    synchronized (this) {
      mDirtyFlags = 0;
    }
  }
}
