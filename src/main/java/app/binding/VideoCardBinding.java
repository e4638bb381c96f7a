/*
 * Binds a video card layout. mapBindings fills a seven-slot array: the root ConstraintLayout goes
 * in slot 0, and the six ids of sViewsWithIds go in slots 1 to 6. Only slot 3, the line_top_bottom
 * view, goes to the base class as its divider. The binding has no variables, so its flag methods
 * only record whether a scheduled rebind is still pending.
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

public final class VideoCardBinding extends AbstractVideoCardBinding {
  @Nullable
  public static final SparseIntArray sViewsWithIds;

  static {
    // R.id.tv_title also appears in other layouts' maps at other slots. Each binding keeps its own
    // map, so the same id can take a different slot in each layout.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.lottie, 1);
    sViewsWithIds.put(R.id.iv_image_view, 2);
    sViewsWithIds.put(R.id.line_top_bottom, 3);
    sViewsWithIds.put(R.id.tv_title, 4);
    sViewsWithIds.put(R.id.iv_video_play, 5);
    sViewsWithIds.put(R.id.tv_date, 6);
  }

  public long mDirtyFlags = -1L;

  public VideoCardBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
  }

  private VideoCardBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root,
      Object[] bindings) {
    // Slot 3 comes from line_top_bottom. The index must follow any change to the map above.
    super(bindingComponent, root, (View) bindings[3]);
    ((ConstraintLayout) bindings[0]).setTag(null);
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
    // requestRebind runs after the synchronized block, so the lock is held only while the flag is
    // written.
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
