/*
 * Binds a layout whose root is a CardView and whose children have the ids iv_image_view and
 * tv_title, but keeps no field for either child. The public constructor has mapBindings walk the
 * view tree into an array, and the private constructor tags the root with this binding and marks
 * everything dirty. The dirty flag goes from 1 after invalidateAll to 0 once executeBindings runs,
 * and that pass writes nothing to any view.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lorvavel.vitiaz.R;

public final class CardImageTitleBinding extends PlainDataBinding2 {
  @Nullable
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  // dirty flag
  public long mDirtyFlags = -1;
  static {
    sViewsWithIds.put(R.id.iv_image_view, 1);
    sViewsWithIds.put(R.id.tv_title, 2);
  }

  public CardImageTitleBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The 3 sizes the array as the root plus two mapped ids, and an id missing from the layout
    // leaves its slot null.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
  }

  private CardImageTitleBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root);
    ((CardView) bindings[0]).setTag(null);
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
