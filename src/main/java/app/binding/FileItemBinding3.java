/*
 * Data binding for a file-item layout with a root and four views found by ID. It declares no
 * variables, so the binding work only sets and clears a dirty flag. The constructor maps the views
 * and tags the root, then calls invalidateAll, which sets the flag and requests a rebind.
 * executeBindings later clears that flag under the same lock.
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

public final class FileItemBinding3
  extends PlainDataBinding2
{
  @Nullable
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();
  /**
   * -1L sets every bit, so the binding reads as pending until the first executeBindings; every
   * read and write holds synchronized(this).
   */
  public long mDirtyFlags = -1L;
  
  static
  {
    // Values are slots in the array mapBindings returns; slot 0 is the root, so the four views
    // take slots 1 to 4.
    sViewsWithIds.put(R.id.iv_icon, 1);
    sViewsWithIds.put(R.id.tv_name, 2);
    sViewsWithIds.put(R.id.tv_time_size, 3);
    sViewsWithIds.put(R.id.iv_check_box, 4);
  }
  
  public FileItemBinding3(@Nullable DataBindingComponent paramDataBindingComponent, @NonNull View paramView)
  {
    // 5 is the array size (root plus four IDs); null means no included layouts.
    this(paramDataBindingComponent, paramView, ViewDataBinding.mapBindings(paramDataBindingComponent, paramView, 5, null, sViewsWithIds));
  }
  
  // Receives the views found by mapBindings, indexed as in sViewsWithIds
  private FileItemBinding3(DataBindingComponent paramDataBindingComponent, View paramView, Object[] paramBindings)
  {
    super(paramDataBindingComponent, paramView);
    ((ConstraintLayout)paramBindings[0]).setTag(null);
    setRootTag(paramView);
    invalidateAll();
  }
  
  @Override
  public final boolean setVariable(int paramInt, @Nullable Object paramObject)
  {
    // Accepts any variable id and stores nothing.
    return true;
  }
  
  @Override
  public final void executeBindings()
  {
    synchronized (this)
    {
      // Only clears the flag, because there are no expressions to evaluate.
      mDirtyFlags = 0L;
    }
  }
  
  @Override
  public final boolean hasPendingBindings()
  {
    synchronized (this)
    {
      if (mDirtyFlags != 0L) {
        return true;
      }
      return false;
    }
  }
  
  @Override
  public final void invalidateAll()
  {
    synchronized (this)
    {
      // One bit is enough; any nonzero value makes hasPendingBindings return true.
      mDirtyFlags = 1L;
    }
    requestRebind();
  }
  
  @Override
  public final boolean onFieldChange(int paramInt1, Object paramObject, int paramInt2)
  {
    return false;
  }
}
