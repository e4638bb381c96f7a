/*
 * Binds a layout with a title text, a fragment container, a recycler list, a banner frame, a
 * bottom frame and a second text. Five of those views go to the base binding. The public
 * constructor maps the view tree into a seven-slot array, which the private constructor unpacks by
 * fixed index before tagging the root and marking the binding dirty. No variables or observable
 * fields are bound, so executeBindings only clears the flag that invalidateAll set.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;

import com.lorvavel.vitiaz.R;

public final class BackRecyclerBinding extends AbstractRecyclerTextBinding {

  /**
   * Maps each layout view id to its slot in the array built by mapBindings; slot 0 is left for the
   * root, so the values run from 1 to 6.
   */
  @Nullable
  public static final SparseIntArray viewIds;

  static {
    viewIds = new SparseIntArray();
    viewIds.put(R.id.tv_back_title, 1);
    viewIds.put(R.id.fragment_container_view, 2);
    viewIds.put(R.id.recycler_view, 3);
    viewIds.put(R.id.ad_banner_layout, 4);
    viewIds.put(R.id.fl_bottom_layout, 5);
    viewIds.put(R.id.tv_get_outfit_suggestions, 6);
  }

  public long dirtyFlags = -1L;

  public BackRecyclerBinding(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Java allows no statement before super(), so the array is built inside the this(...)
    // argument; with 7 slots, R.id.recycler_view lands in bindings[3].
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, null, viewIds));
  }

  private BackRecyclerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root,
        (FrameLayout) bindings[4],
        (FrameLayout) bindings[5],
        (RecyclerView) bindings[3],
        (TextView) bindings[1],
        (TextView) bindings[6]);
    // View the base binding does not hold; cast only to check its type
    FragmentContainerView fragmentContainerView = (FragmentContainerView) bindings[2];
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
