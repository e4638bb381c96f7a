/*
 * Binds the search layout: mapBindings collects seven views by id into an 8-slot array with the
 * LinearLayout root in slot 0, and six of them go to SearchBaseBinding. The dirty flag starts at
 * -1, becomes 1 through invalidateAll in the constructor and drops to 0 once executeBindings runs,
 * which sets no view values.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lorvavel.vitiaz.R;

public final class SearchBinding extends SearchBaseBinding {
  @Nullable
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.tv_back, 1);
    // ll_edit takes slot 2 but is not passed on below.
    sViewsWithIds.put(R.id.ll_edit, 2);
    sViewsWithIds.put(R.id.et_input, 3);
    sViewsWithIds.put(R.id.tv_cancel, 4);
    sViewsWithIds.put(R.id.tv_map, 5);
    sViewsWithIds.put(R.id.recycler_view, 6);
    sViewsWithIds.put(R.id.fl_ad_container, 7);
  }

  /**
   * All bits set until the constructor's invalidateAll narrows it to 1.
   */
  public long mDirtyFlags = -1L;

  public SearchBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
  }

  private SearchBinding(androidx.databinding.DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Cast order follows the base signature: input from slot 3, ad container 7, list 6, back 1,
    // cancel 4 and map 5.
    super(bindingComponent, root
        , (android.widget.EditText) bindings[3]
        , (android.widget.FrameLayout) bindings[7]
        , (androidx.recyclerview.widget.RecyclerView) bindings[6]
        , (android.widget.ImageView) bindings[1]
        , (android.widget.ImageView) bindings[4]
        , (com.lorvavel.vitiaz.weather.widget.PressStateImage) bindings[5]
        );
    ((android.widget.LinearLayout) bindings[0]).setTag(null);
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
