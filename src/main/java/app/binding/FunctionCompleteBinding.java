/*
 * Binds a function-complete layout whose base constructor takes no views. mapBindings still walks
 * the inflated tree into a three-slot array: the root LinearLayout goes in slot 0 and the two ids
 * in sViewsWithIds go in slots 1 and 2. Only the root is used here. As in the other variable-free
 * bindings, invalidateAll marks a rebind and executeBindings clears it.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lorvavel.vitiaz.R;

public final class FunctionCompleteBinding extends PlainDataBinding2 {
  @Nullable
  public static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.rv_function_complete, 1);
    sViewsWithIds.put(R.id.tv_back_main_bottom_replace, 2);
  }

  public long mDirtyFlags = -1L;

  public FunctionCompleteBinding(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // The size 3 is one more than the highest slot in sViewsWithIds, which leaves room for the
    // root at slot 0.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
  }

  private FunctionCompleteBinding(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root, Object[] bindings) {
    super(bindingComponent, root);
    ((LinearLayout) bindings[0]).setTag(null);
    // Registers this binding on the root view so it can be looked up from that view later.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public final void executeBindings() {
    synchronized(this) {
      this.mDirtyFlags = 0;
    }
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
  public final void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public final boolean setVariable(int variableId, @Nullable Object variable) {
      return true;
  }
}
