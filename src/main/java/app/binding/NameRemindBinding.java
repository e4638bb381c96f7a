/*
 * Data binding for a linear layout holding a name text and a reminder text. mapBindings fills a
 * three-slot array, with slot 0 for the root and slots 1 and 2 from VIEW_IDS. The private
 * constructor hands the root layout to LinearBindingBase, then clears the tag on rootLayout, sets
 * the root tag and calls invalidateAll.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lorvavel.vitiaz.R;

public final class NameRemindBinding extends LinearBindingBase {
  @Nullable
  public static final SparseIntArray VIEW_IDS = new SparseIntArray();

  public long dirtyFlags = -1L;

  static {
    VIEW_IDS.put(R.id.tv_name, 1);
    VIEW_IDS.put(R.id.tv_remind, 2);
  }

  public NameRemindBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, VIEW_IDS));
  }

  // Takes the mapped views so they can be handed to the base constructor
  private NameRemindBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, (LinearLayout) bindings[0]);
    TextView nameText = (TextView) bindings[1];
    TextView remindText = (TextView) bindings[2];
    rootLayout.setTag(null);

    setRootTag(root);

    // invalidateAll sets dirtyFlags to 1 and calls requestRebind, so a fresh binding reports
    // pending work until executeBindings sets it back to 0.
    invalidateAll();
  }

  @Override
  public final void executeBindings() {
    synchronized (this) {
      dirtyFlags = 0L;
    }
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized (this) {
      if (dirtyFlags != 0L) {
        return true;
      }
      return false;
    }
  }

  @Override
  public final void invalidateAll() {
    synchronized (this) {
      dirtyFlags = 1L;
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
