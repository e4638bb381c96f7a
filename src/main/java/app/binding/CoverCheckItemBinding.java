/*
 * Binds a cover item layout that has a check box. mapBindings fills a six-slot array from the
 * inflated root: slot 0 is the root LinearLayout, and slots 1 to 5 are the views listed in
 * sViewsWithIds. Only slot 2, the shape view, is passed to the base class. With no bound
 * variables, the dirty-flag methods only track whether invalidateAll has been followed by
 * executeBindings.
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

public final class CoverCheckItemBinding extends AbstractCoverItemBinding {
  @Nullable
  public static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.iv_cover, 1);
    sViewsWithIds.put(R.id.iv_shape, 2);
    sViewsWithIds.put(R.id.iv_check_box, 3);
    sViewsWithIds.put(R.id.iv_video, 4);
    sViewsWithIds.put(R.id.tv_title, 5);
  }

  public long mDirtyFlags = -1L;

  public CoverCheckItemBinding(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
  }

  private CoverCheckItemBinding(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root, Object[] bindings) {
    // Slot 2 comes from the iv_shape entry. Changing the id map without updating this index would
    // cast the wrong view.
    super(bindingComponent, root, (View) bindings[2]);
    ((LinearLayout) bindings[0]).setTag(null);
    setRootTag(root);
    // Marks the binding dirty and schedules executeBindings through requestRebind. Until that
    // runs, hasPendingBindings reports true.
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
