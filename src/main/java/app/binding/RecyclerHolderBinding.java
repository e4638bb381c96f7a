/*
 * Binds a layout whose root is itself a BaseRecyclerView, so there is no id table: mapBindings is
 * asked for one slot and given null ids. That root goes to the base as its recycler, then the
 * binding is tagged and marked dirty like the others; no variables or fields are bound.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lorvavel.vitiaz.weather.widget.BaseRecyclerView;

public final class RecyclerHolderBinding extends AbstractRecyclerBinding {

  public long dirtyFlags = -1L;

  public RecyclerHolderBinding(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // The lookup runs inline in the super(...) argument because Java allows no statement before
    // the superclass constructor.
    super(bindingComponent, root,
        (BaseRecyclerView) ViewDataBinding.mapBindings(bindingComponent, root, 1, null, null)[0]);
    recyclerView.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
      dirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
      if (dirtyFlags != 0) {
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
    synchronized(this) {
      this.dirtyFlags = 0;
    }
  }
}
