/*
 * Binds the ad-continue layout. The public constructor has ViewDataBinding.mapBindings walk the
 * inflated tree into a five-slot array, using sViewsWithIds to place each view that has an id. It
 * then hands slots 4, 3 and 2 to the base class as the ad container, the continue text and the
 * extra text. The layout binds no variables, so executeBindings only clears the dirty flag that
 * invalidateAll sets.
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

public final class AdContinueBinding extends AbstractAdContinueBinding {
  @Nullable
  public static final SparseIntArray sViewsWithIds;

  static {
    // Maps view ids to array slots 1 to 4. Slot 0 holds the root, so the array size passed to
    // mapBindings is 5.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.tv_title, 1);
    sViewsWithIds.put(R.id.tv_ext, 2);
    sViewsWithIds.put(R.id.tv_continue, 3);
    sViewsWithIds.put(R.id.ad_native_container, 4);
  }

  @NonNull
  public final FrameLayout mboundView0;

  /**
   * Starts at -1, with all bits set, so the binding reads as pending until invalidateAll resets it
   * to 1.
   */
  public long mDirtyFlags = -1L;

  public AdContinueBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
  }

  private AdContinueBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root,
      Object[] bindings) {
    super(bindingComponent, root,
        (FrameLayout) bindings[4],
        (TextView) bindings[3],
        (TextView) bindings[2]);
    this.mboundView0 = (FrameLayout) bindings[0];
    this.mboundView0.setTag(null);
    // Stores this binding as a tag on the root so that DataBindingUtil.getBinding(root) can return
    // it later.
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
      // Returns true for every id without storing anything.
      return true;
  }
}
