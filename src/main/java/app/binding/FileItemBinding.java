/*
 * Data binding for a file list row: background, count, check box, file type icon, size, title and
 * duplicate views. mapBindings fills an eight-slot array, with slot 0 for the root constraint
 * layout and slots 1 to 7 from VIEW_IDS. The private constructor casts each slot and passes only
 * the binding component and root on to PlainDataBinding2. invalidateAll marks the binding dirty
 * and requests a rebind, executeBindings clears the flag, and hasPendingBindings reports whether
 * it is nonzero.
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
import androidx.databinding.ViewDataBinding;

import com.lorvavel.vitiaz.R;

public final class FileItemBinding extends PlainDataBinding2 {
  @Nullable
  public static final SparseIntArray VIEW_IDS = new SparseIntArray();

  /**
   * Starts at -1, which is nonzero, so hasPendingBindings reports true even before the
   * constructor's invalidateAll sets it to 1.
   */
  public long dirtyFlags = -1L;

  static {
    VIEW_IDS.put(R.id.iv_bg, 1);
    VIEW_IDS.put(R.id.tv_count, 2);
    VIEW_IDS.put(R.id.iv_check_box, 3);
    VIEW_IDS.put(R.id.iv_file_type, 4);
    VIEW_IDS.put(R.id.tv_size, 5);
    VIEW_IDS.put(R.id.tv_file_title, 6);
    VIEW_IDS.put(R.id.tv_duplicate, 7);
  }

  public FileItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The 8 is the slot count: the root in slot 0 plus the seven ids mapped to slots 1 to 7.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, null, VIEW_IDS));
  }

  // Takes the mapped views so they can be handed to the base constructor
  private FileItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root);
    ImageView backgroundImage = (ImageView) bindings[1];
    ImageView checkBoxImage = (ImageView) bindings[3];
    ImageView fileTypeImage = (ImageView) bindings[4];
    TextView countText = (TextView) bindings[2];
    TextView duplicateText = (TextView) bindings[7];
    TextView fileTitleText = (TextView) bindings[6];
    TextView sizeText = (TextView) bindings[5];
    ((ConstraintLayout) bindings[0]).setTag(null);

    setRootTag(root);

    // Runs last, so the rebind is requested only after the root tag is set.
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
