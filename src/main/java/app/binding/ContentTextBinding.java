/*
 * Binds a frame layout that holds two texts, a content line and its description. Both texts go to
 * the base binding, and the root frame itself is kept in rootFrame. The view tree is mapped into a
 * three-slot array and unpacked by index, and the binding is then marked dirty so a rebind is
 * scheduled. With no variables bound, running that rebind only resets the flag.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lorvavel.vitiaz.R;

public final class ContentTextBinding extends AbstractTwoTextBinding {

  @Nullable
  public static final SparseIntArray viewIds;

  static {
    viewIds = new SparseIntArray();
    viewIds.put(R.id.tv_content, 1);
    viewIds.put(R.id.tv_content_desc, 2);
  }

  /**
   * Starts with every bit set; the constructor's invalidateAll call lowers it to 1 and
   * executeBindings lowers it to 0, and hasPendingBindings tests for any nonzero value.
   */
  public long dirtyFlags = -1L;

  // views
  @NonNull
  public final FrameLayout rootFrame;

  public ContentTextBinding(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, viewIds));
  }

  private ContentTextBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root,
        (TextView) bindings[1],
        (TextView) bindings[2]);
    rootFrame = (FrameLayout) bindings[0];
    rootFrame.setTag(null);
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
