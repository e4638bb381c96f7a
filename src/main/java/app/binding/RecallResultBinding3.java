/*
 * Data binding for a result layout with a root, an icon, a title and an action text, and no
 * variables. The constructor hands the mapped views to the superclass in its parameter order and
 * tags the root. It then calls invalidateAll, which sets the dirty flag that executeBindings
 * clears. Every flag access holds synchronized(this).
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lorvavel.vitiaz.R;
import com.lorvavel.vitiaz.weather.function.recall.result.RecallResultAnimTextView;

public final class RecallResultBinding3
  extends AbstractRecallResultBinding
{
  @Nullable
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();
  /**
   * Every bit set at start means pending until the first executeBindings.
   */
  public long mDirtyFlags = -1L;
  
  static
  {
    // Slot numbers in the mapBindings array; slot 0 is the root.
    sViewsWithIds.put(R.id.iv_icon, 1);
    sViewsWithIds.put(R.id.tv_title, 2);
    sViewsWithIds.put(R.id.tv_action, 3);
  }
  
  public RecallResultBinding3(@Nullable DataBindingComponent paramDataBindingComponent, @NonNull View paramView)
  {
    // 4 slots cover the root and the three IDs above.
    this(paramDataBindingComponent, paramView, ViewDataBinding.mapBindings(paramDataBindingComponent, paramView, 4, null, sViewsWithIds));
  }
  
  // Receives the views found by mapBindings, indexed as in sViewsWithIds
  private RecallResultBinding3(DataBindingComponent paramDataBindingComponent, View paramView, Object[] paramBindings)
  {
    // The arguments are not in slot order. The icon comes from slot 1, the
    // RecallResultAnimTextView from slot 3 (tv_action), then the AppCompatTextView from slot 2
    // (tv_title), matching the superclass parameter order.
    super(paramDataBindingComponent, paramView, (ImageView)paramBindings[1], (RecallResultAnimTextView)paramBindings[3], (AppCompatTextView)paramBindings[2]);
    ((ConstraintLayout)paramBindings[0]).setTag(null);
    // After the layout tag is cleared, setRootTag attaches this binding to the root view.
    setRootTag(paramView);
    invalidateAll();
  }
  
  @Override
  public final boolean setVariable(int paramInt, @Nullable Object paramObject)
  {
    // Any variable id is accepted and nothing is stored.
    return true;
  }
  
  @Override
  public final void executeBindings()
  {
    synchronized (this)
    {
      // No expressions exist, so only the flag is reset.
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
      // A single nonzero bit marks pending work before requestRebind schedules it.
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
