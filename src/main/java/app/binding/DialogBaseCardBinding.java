/*
 * Binds a card dialog layout: a shadow view, a linear parent and an inner frame container all go
 * to the base binding, and the outer frame is kept as rootFrame. Views are looked up once into a
 * four-slot array by the ids in viewIds and cast by fixed index. The binding carries no variables,
 * so its rebind cycle only moves dirtyFlags between 1 and 0.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lorvavel.vitiaz.R;

public final class DialogBaseCardBinding extends AbstractFrameLinearBinding {

  @Nullable
  public static final SparseIntArray viewIds;

  static {
    viewIds = new SparseIntArray();
    viewIds.put(R.id.shadow, 1);
    viewIds.put(R.id.container_parent, 2);
    viewIds.put(R.id.container, 3);
  }

  public long dirtyFlags = -1L;

  // views
  @NonNull
  public final FrameLayout rootFrame;

  public DialogBaseCardBinding(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, viewIds));
  }

  private DialogBaseCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root,
        (FrameLayout) bindings[3],
        (LinearLayout) bindings[2],
        (View) bindings[1]);
    rootFrame = (FrameLayout) bindings[0];
    // Unlike the other bindings here, the root keeps a layout tag string instead of having its tag
    // cleared.
    rootFrame.setTag("layout/c_dialog_base_0");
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

  /**
   * Accepts any variable id, stores nothing and returns true.
   */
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
