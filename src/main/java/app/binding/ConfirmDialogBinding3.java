/*
 * Binds a dialog layout rooted at a FrameLayout. Seven child ids are mapped into an eight-slot
 * array, and only the close image, the AnimConfirmTextView button and the bottom divider go to
 * AnimConfirmBaseBinding. The root is kept as mboundView0 so its layout tag can be cleared before
 * the root is tagged with this binding. After that, invalidateAll marks the binding dirty and
 * requests a rebind that only clears the flag.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lorvavel.vitiaz.R;
import com.lorvavel.vitiaz.weather.widget.AnimConfirmTextView;

public final class ConfirmDialogBinding3 extends AnimConfirmBaseBinding {
  @Nullable
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  @NonNull
  public final android.widget.FrameLayout mboundView0;
  // dirty flag
  public long mDirtyFlags = -1;
  static {
    sViewsWithIds.put(R.id.iv_bg, 1);
    sViewsWithIds.put(R.id.iv_icon, 2);
    sViewsWithIds.put(R.id.iv_close, 3);
    sViewsWithIds.put(R.id.tv_title, 4);
    sViewsWithIds.put(R.id.tv_content, 5);
    sViewsWithIds.put(R.id.tv_allow_btn, 6);
    sViewsWithIds.put(R.id.v_divider_bottom, 7);
  }

  public ConfirmDialogBinding3(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
  }

  private ConfirmDialogBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Only slots 3 (iv_close), 6 (tv_allow_btn) and 7 (v_divider_bottom) are passed on, while
    // slots 1, 2, 4 and 5 are mapped but not kept in any field.
    super(bindingComponent, root, (ImageView) bindings[3], (AnimConfirmTextView) bindings[6],
        (View) bindings[7]);
    this.mboundView0 = (android.widget.FrameLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Writing under the binding's own lock keeps this in step with hasPendingBindings and
      // executeBindings when they run on another thread.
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
