/*
 * Binds a rain description layout of four slots: the included date view in slot 1 is wrapped in
 * its own DateFrameBinding, the text in slot 3 goes to the base, and the icon is only
 * type-checked. No data is bound, so a pass just clears the flag.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.lorvavel.vitiaz.R;

public final class RainDescBinding extends RainDescBaseBinding {
  @Nullable
  public static final SparseIntArray sViewsWithIds;

  public long mDirtyFlags = -1L;

  static {
    sViewsWithIds = new SparseIntArray();

    sViewsWithIds.put(R.id.included_date, 1);
    sViewsWithIds.put(R.id.iv_icon, 2);
    sViewsWithIds.put(R.id.tv_rain_des, 3);
  }

  public RainDescBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
  }

  private RainDescBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // DateFrameBinding.bind runs only when mapBindings found the included view; if slot 1 is null
    // the base gets a null dateInclude.
    super(bindingComponent, root,
        bindings[1] != null ? DateFrameBinding.bind((View) bindings[1]) : null,
        (TextView) bindings[3]);
    // type check only, the view has no field
    final ImageView iv_icon = (ImageView) bindings[2];
    ((ConstraintLayout) bindings[0]).setTag(null);
    // Slot 0 is the root ConstraintLayout; its tag is cleared before this binding is stored on it
    // as the root tag.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 1L;
    }
    requestRebind();
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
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
    synchronized (this) {
      mDirtyFlags = 0;
    }
  }
}
