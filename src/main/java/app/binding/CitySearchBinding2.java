/*
 * Binds a layout rooted at a LinearLayout by mapping seven child ids into an array and handing six
 * of those views to CitySearchBaseBinding. Construction runs in a fixed order: map the tree, pass
 * the typed views to the superclass, clear the root's layout tag, tag the root with this binding,
 * then mark it dirty and request a rebind. The rebind only resets mDirtyFlags, so the binding sets
 * no view values.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.lorvavel.vitiaz.R;
import com.lorvavel.vitiaz.weather.widget.PressStateImage;

public final class CitySearchBinding2 extends CitySearchBaseBinding {
  @Nullable
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  // dirty flag
  public long mDirtyFlags = -1;
  static {
    sViewsWithIds.put(R.id.tv_back, 1);
    // ll_edit takes slot 2 but is not passed to the superclass, so it stays reachable only through
    // the view tree.
    sViewsWithIds.put(R.id.ll_edit, 2);
    sViewsWithIds.put(R.id.et_input, 3);
    sViewsWithIds.put(R.id.tv_cancel, 4);
    sViewsWithIds.put(R.id.tv_map, 5);
    sViewsWithIds.put(R.id.recycler_view, 6);
    sViewsWithIds.put(R.id.fl_ad_container, 7);
  }

  public CitySearchBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The 8 sizes the array as slot 0 for the root plus the seven mapped ids.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
  }

  private CitySearchBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Each cast must match the view type in the layout, or construction throws ClassCastException.
    // Arguments follow the superclass parameter order: for example, slot 3 (et_input) becomes
    // etInput and slot 1 (tv_back) becomes tvBack.
    super(bindingComponent, root, (EditText) bindings[3], (FrameLayout) bindings[7],
        (RecyclerView) bindings[6], (ImageView) bindings[1], (ImageView) bindings[4],
        (PressStateImage) bindings[5]);
    ((LinearLayout) bindings[0]).setTag(null);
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
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}
