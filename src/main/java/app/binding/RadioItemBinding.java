/*
 * Binds a layout whose root is itself a RadioButton: mapBindings gets one slot and no id map, so
 * slot 0 holds the root, which becomes RadioBinding's radioButton. invalidateAll sets the dirty
 * flag, and executeBindings clears it without writing a view.
 */
package app.binding;

import android.view.View;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

public final class RadioItemBinding extends RadioBinding{
  // dirty flag
  public long mDirtyFlags = -1L;

  public RadioItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // With a null id map only the root is collected, into the single slot.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 1 , null, null));
  }
  private RadioItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root
    , (RadioButton) bindings[0]
    );
    // radioButton is the root view here, so this clears the root's tag before setRootTag.
    this.radioButton.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x1L;
    }
    requestRebind();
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
  public final boolean setVariable(int variableId, @Nullable Object variable)  {
    // Accepts any id, stores nothing and returns true.
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public final void executeBindings() {
    synchronized(this) {
        mDirtyFlags = 0;
    }
  }
}
