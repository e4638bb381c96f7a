/*
 * Data binding for a screen with a LinearLayout root, a toolbar, a back image, a name text, a
 * content frame and an ad banner frame, and no variables. The constructor passes four mapped views
 * to the superclass in its parameter order, then tags the root and calls invalidateAll.
 * invalidateAll sets the dirty flag that executeBindings clears, always under synchronized(this).
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lorvavel.vitiaz.R;

public final class ToolbarAdBannerBinding
  extends AbstractImageCardBinding
{
  @Nullable
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();
  /**
   * Every bit set at start means pending until the first executeBindings.
   */
  public long mDirtyFlags = -1L;
  
  static
  {
    // Slot 0 is the root, so these five views take slots 1 to 5.
    sViewsWithIds.put(R.id.toolbar, 1);
    sViewsWithIds.put(R.id.iv_back, 2);
    sViewsWithIds.put(R.id.tv_name, 3);
    sViewsWithIds.put(R.id.content_view, 4);
    sViewsWithIds.put(R.id.ad_banner_layout, 5);
  }
  
  public ToolbarAdBannerBinding(@Nullable DataBindingComponent paramDataBindingComponent, @NonNull View paramView)
  {
    // 6 slots hold the root plus five IDs.
    this(paramDataBindingComponent, paramView, ViewDataBinding.mapBindings(paramDataBindingComponent, paramView, 6, null, sViewsWithIds));
  }
  
  // Receives the views found by mapBindings, indexed as in sViewsWithIds
  private ToolbarAdBannerBinding(DataBindingComponent paramDataBindingComponent, View paramView, Object[] paramBindings)
  {
    // Order is slots 5, 4, 2, 3: ad banner frame, content frame, back image, name text. Both
    // frames are FrameLayout, so swapping them would still compile. The toolbar in slot 1 is not
    // passed.
    super(paramDataBindingComponent, paramView, (FrameLayout)paramBindings[5], (FrameLayout)paramBindings[4], (ImageView)paramBindings[2], (TextView)paramBindings[3]);
    ((LinearLayout)paramBindings[0]).setTag(null);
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
      // No expressions exist, so clearing the flag is the whole pass.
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
