/*
 * Binds a file details layout with a header image, a barrier and four label/value text pairs for
 * name, size, modification and path. The base binding takes no views, so the constructor only
 * type-checks each slot of the eleven-slot array and then tags the root. Construction ends with
 * invalidateAll, which leaves a pending rebind; executeBindings does nothing beyond clearing
 * dirtyFlags.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lorvavel.vitiaz.R;

public final class FileInfoBinding extends PlainDataBinding2 {

  @Nullable
  public static final SparseIntArray viewIds;

  static {
    // Slots 1 to 10 run from the header to the path value, and slot 0 is the root
    // ConstraintLayout, so mapBindings is asked for 11 slots.
    viewIds = new SparseIntArray();
    viewIds.put(R.id.iv_header, 1);
    viewIds.put(R.id.barrier, 2);
    viewIds.put(R.id.tv_name, 3);
    viewIds.put(R.id.tv_name_value, 4);
    viewIds.put(R.id.tv_size, 5);
    viewIds.put(R.id.tv_size_value, 6);
    viewIds.put(R.id.tv_modify, 7);
    viewIds.put(R.id.tv_modify_value, 8);
    viewIds.put(R.id.tv_path, 9);
    viewIds.put(R.id.tv_path_value, 10);
  }

  public long dirtyFlags = -1L;

  public FileInfoBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, null, viewIds));
  }

  private FileInfoBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The base receives only the component and the root. The views cast below are held only in
    // locals that end with this constructor.
    super(bindingComponent, root);
    // Views the base binding does not hold; cast only to check their types
    Barrier barrier = (Barrier) bindings[2];
    ImageView headerView = (ImageView) bindings[1];
    TextView modifyView = (TextView) bindings[7];
    TextView modifyValueView = (TextView) bindings[8];
    TextView nameView = (TextView) bindings[3];
    TextView nameValueView = (TextView) bindings[4];
    TextView pathView = (TextView) bindings[9];
    TextView pathValueView = (TextView) bindings[10];
    TextView sizeView = (TextView) bindings[5];
    TextView sizeValueView = (TextView) bindings[6];
    ((ConstraintLayout) bindings[0]).setTag(null);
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

  /**
   * Accepts any variable id, stores nothing and returns true.
   */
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
