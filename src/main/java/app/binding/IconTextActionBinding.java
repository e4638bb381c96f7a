/*
 * Binds a layout with an icon, a title, content text and action text, but only checks their types:
 * none of the four is kept in a field, so callers cannot reach them through this binding. The flag
 * follows the same invalidate-then-clear cycle with nothing to update.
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

public final class IconTextActionBinding extends PlainDataBinding2 {
  /**
   * Four ids mapped to slots 1 to 4; slot 0 is the root, which gives the 5 slots passed to
   * mapBindings.
   */
  @Nullable
  public static final SparseIntArray sViewsWithIds;

  public long mDirtyFlags = -1L;

  static {
    sViewsWithIds = new SparseIntArray();

    sViewsWithIds.put(R.id.iv_icon_view, 1);
    sViewsWithIds.put(R.id.tv_title, 2);
    sViewsWithIds.put(R.id.tv_content, 3);
    sViewsWithIds.put(R.id.tv_action_btn, 4);
  }

  public IconTextActionBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
  }

  private IconTextActionBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root);
    // type checks only, the views have no fields
    final ImageView iv_icon_view = (ImageView) bindings[1];
    final TextView tv_action_btn = (TextView) bindings[4];
    final TextView tv_content = (TextView) bindings[3];
    final TextView tv_title = (TextView) bindings[2];
    ((ConstraintLayout) bindings[0]).setTag(null);
    // The root is the ConstraintLayout from slot 0; its tag is cleared first, then this binding is
    // recorded on it so getBinding can find it.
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
