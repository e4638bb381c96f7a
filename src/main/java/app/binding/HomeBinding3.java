/*
 * Data binding for a pager screen whose header comes from an included toolbar layout with its own
 * binding. The constructor passes the mapped views up and registers the header as a contained
 * binding before invalidating. The header takes part in every pending-work step. invalidateAll,
 * executeBindings, hasPendingBindings and setLifecycleOwner all forward to it, and onFieldChange
 * marks this binding dirty when the observed header reports a change.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.viewpager.widget.ViewPager;

import com.lorvavel.vitiaz.R;
import com.lorvavel.vitiaz.weather.widget.NetworkStateView;

public final class HomeBinding3
  extends AbstractMainPagerBinding
{
  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(5);
  @Nullable
  public static final SparseIntArray sViewsWithIds;
  public long mDirtyFlags = -1L;
  
  static
  {
    // The include sits in slot 1 (the LinearLayout), and the toolbar layout's binding object is
    // stored in slot 2.
    sIncludes.setIncludes(1, new String[] { "view_home_toolbar_layout" }, new int[] { 2 }, new int[] { R.layout.view_home_toolbar_layout });
    sViewsWithIds = new SparseIntArray();
    // Slot 0 is the root, so with slots 1 and 2 taken these views go in slots 3 and 4, giving 5
    // slots in all.
    sViewsWithIds.put(R.id.view_pager, 3);
    sViewsWithIds.put(R.id.network_state_view, 4);
  }
  
  public HomeBinding3(@Nullable DataBindingComponent paramDataBindingComponent, @NonNull View paramView)
  {
    this(paramDataBindingComponent, paramView, ViewDataBinding.mapBindings(paramDataBindingComponent, paramView, 5, sIncludes, sViewsWithIds));
  }
  
  // Receives the views found by mapBindings, indexed as in sIncludes and sViewsWithIds
  private HomeBinding3(DataBindingComponent paramDataBindingComponent, View paramView, Object[] paramBindings)
  {
    // The casts follow those slots: 0 root, 1 tabs layout holding the include, 2 header binding, 3
    // pager, 4 network state view.
    super(paramDataBindingComponent, paramView, (NetworkStateView)paramBindings[4], (ConstraintLayout)paramBindings[0], (LinearLayout)paramBindings[1], (IndicatorBinding)paramBindings[2], (ViewPager)paramBindings[3]);
    contentLayout.setTag(null);
    tabsLayout.setTag(null);
    // Links headerBinding to this binding as its containing binding, so the two run as one binding
    // tree.
    setContainedBinding(headerBinding);
    setRootTag(paramView);
    invalidateAll();
  }
  
  // Only the included toolbar binding (local field 0) is observed
  @Override
  public final boolean onFieldChange(int paramInt1, Object paramObject, int paramInt2)
  {
    boolean changed = false;
    if (paramInt1 != 0) {
      return false;
    }
    // Only field id 0 ORs in bit value 1 and returns true; any other id leaves the flags as they
    // were.
    if (paramInt2 == 0) {
      synchronized (this)
      {
        mDirtyFlags |= 1L;
        changed = true;
      }
    }
    return changed;
  }
  
  @Override
  public final void executeBindings()
  {
    synchronized (this)
    {
      mDirtyFlags = 0L;
    }
    // Runs after the flags are cleared, so the header's own pending work is flushed in the same
    // pass.
    ViewDataBinding.executeBindingsOn(headerBinding);
  }
  
  @Override
  public final boolean hasPendingBindings()
  {
    synchronized (this)
    {
      if (mDirtyFlags != 0L) {
        return true;
      }
    }
    // The lock is released first; the header keeps its own flags and lock.
    if (headerBinding.hasPendingBindings()) {
      return true;
    }
    return false;
  }
  
  @Override
  public final void invalidateAll()
  {
    synchronized (this)
    {
      // Bit value 2 differs from the 1 that onFieldChange sets, and either nonzero value counts as
      // pending.
      mDirtyFlags = 2L;
    }
    headerBinding.invalidateAll();
    requestRebind();
  }
  
  @Override
  public final void setLifecycleOwner(@Nullable LifecycleOwner paramLifecycleOwner)
  {
    super.setLifecycleOwner(paramLifecycleOwner);
    // The header gets the same owner, so both bindings follow one lifecycle.
    headerBinding.setLifecycleOwner(paramLifecycleOwner);
  }
  
  @Override
  public final boolean setVariable(int paramInt, @Nullable Object paramObject)
  {
    // Accepts any variable id and stores nothing.
    return true;
  }
}
