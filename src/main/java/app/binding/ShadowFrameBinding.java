/*
 * Binds a layout rooted at a FrameLayout that holds one child with id shadow. The child goes to
 * DividerBaseBinding and the root is kept as mboundView0. The constructor clears the root's layout
 * tag, tags the root with this binding and marks it dirty. The rebind pass only resets
 * mDirtyFlags.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lorvavel.vitiaz.R;

public final class ShadowFrameBinding extends DividerBaseBinding {
  @Nullable
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  @NonNull
  public final android.widget.FrameLayout mboundView0;
  // dirty flag
  public long mDirtyFlags = -1;
  static {
    sViewsWithIds.put(R.id.shadow, 1);
  }

  public ShadowFrameBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The 2 sizes the array as slot 0 for the root FrameLayout and slot 1 for the shadow view.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
  }

  private ShadowFrameBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot 1 is cast only to View, so the shadow can be any view type in the layout.
    super(bindingComponent, root, (View) bindings[1]);
    this.mboundView0 = (android.widget.FrameLayout) bindings[0];
    // The root's layout tag is cleared before setRootTag, so the root view then carries this
    // binding.
    this.mboundView0.setTag(null);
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
