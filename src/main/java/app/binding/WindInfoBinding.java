/*
 * Binds a layout rooted at a ConstraintLayout that contains an included date layout, an icon, a
 * wind text and a direction image. The included view is wrapped in its own DateFrameBinding, and
 * that binding goes with the image and text to WindInfoBaseBinding. Construction then clears the
 * root's layout tag, tags the root with this binding and marks it dirty. Rebinding only resets
 * mDirtyFlags.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lorvavel.vitiaz.R;

public final class WindInfoBinding extends WindInfoBaseBinding {
  @Nullable
  public static final SparseIntArray sViewsWithIds;

  // dirty flag
  public long mDirtyFlags = -1;
  static {
    // The map is built in the static block before any instance exists, so every constructor sees
    // it filled.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.included_date, 1);
    // iv_icon takes slot 2 but is not passed on, so no field refers to it.
    sViewsWithIds.put(R.id.iv_icon, 2);
    sViewsWithIds.put(R.id.tv_wind_des, 3);
    sViewsWithIds.put(R.id.iv_wind_direction, 4);
  }

  public WindInfoBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
  }

  private WindInfoBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The included view in slot 1 is wrapped by DateFrameBinding.bind. If no view with that id was
    // found, null is passed instead of a binding. Slot 4 becomes ivWindDirection and slot 3
    // becomes tvWindDes.
    super(bindingComponent, root,
        bindings[1] != null ? DateFrameBinding.bind((View) bindings[1]) : null,
        (AppCompatImageView) bindings[4], (TextView) bindings[3]);
    ((ConstraintLayout) bindings[0]).setTag(null);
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
