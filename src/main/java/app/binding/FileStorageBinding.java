/*
 * Binds a layout whose root is a LinearLayout. It maps five child ids, including a storage image,
 * two size texts and a list, but keeps none of them in fields, since PlainDataBinding2 takes only
 * the component and root. The constructor clears the root's layout tag, tags the root with this
 * binding and marks it dirty. The rebind pass then only resets mDirtyFlags.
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

public final class FileStorageBinding extends PlainDataBinding2 {
  @Nullable
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  // dirty flag
  public long mDirtyFlags = -1;
  static {
    sViewsWithIds.put(R.id.cl_file_total, 1);
    sViewsWithIds.put(R.id.img_storage, 2);
    sViewsWithIds.put(R.id.tv_total_size, 3);
    sViewsWithIds.put(R.id.tv_total_desc, 4);
    sViewsWithIds.put(R.id.recy_file_manager, 5);
  }

  public FileStorageBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The 6 sizes the array as slot 0 for the root plus the five mapped ids, cl_file_total through
    // recy_file_manager.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
  }

  private FileStorageBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root);
    ((LinearLayout) bindings[0]).setTag(null);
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
    // Any id and value are accepted and nothing is stored, so the result is always true.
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
