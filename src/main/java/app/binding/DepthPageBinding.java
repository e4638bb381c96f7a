/*
 * Binds a layout rooted at a ConstraintLayout by mapping seven child ids. It passes the root, the
 * header background and the bottom line up to DepthLayoutBinding. The constructor clears the
 * root's layout tag through the inherited depthRoot field, tags the root with this binding and
 * marks it dirty. The rebind pass that follows only resets mDirtyFlags to 0.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lorvavel.vitiaz.R;

public final class DepthPageBinding extends DepthLayoutBinding {
  @Nullable
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  // dirty flag
  public long mDirtyFlags = -1;
  static {
    sViewsWithIds.put(R.id.tv_header_title, 1);
    sViewsWithIds.put(R.id.depth_header_bg, 2);
    sViewsWithIds.put(R.id.tv_depth_title, 3);
    sViewsWithIds.put(R.id.iv_depth_icon, 4);
    sViewsWithIds.put(R.id.but_depth_action, 5);
    sViewsWithIds.put(R.id.bottom_line, 6);
    sViewsWithIds.put(R.id.tv_back_main_bottom_replace, 7);
  }

  public DepthPageBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The 8 sizes the array as the root plus seven ids, and views absent from the layout leave
    // null slots.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
  }

  private DepthPageBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot 6 is bottom_line, slot 2 is depth_header_bg and slot 0 is the root. The other mapped
    // slots, such as the title, icon and action views, are not kept here.
    super(bindingComponent, root, (View) bindings[6], (View) bindings[2],
        (ConstraintLayout) bindings[0]);
    // depthRoot is only usable here because the superclass constructor has already stored slot 0
    // in it.
    this.depthRoot.setTag(null);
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
