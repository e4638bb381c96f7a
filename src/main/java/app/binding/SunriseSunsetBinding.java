/*
 * Data binding for a sun-times layout built around a Lottie animation view, with no variables.
 * mapBindings fills eight slots, but the constructor passes only four views to the superclass, in
 * its parameter order, then tags the root. invalidateAll sets the dirty flag and requests a
 * rebind, and executeBindings clears the flag under the same lock.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.lorvavel.vitiaz.R;

public final class SunriseSunsetBinding
  extends AbstractLottieTextBinding
{
  @Nullable
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();
  /**
   * Starts with every bit set, so the binding is pending until the first executeBindings.
   */
  public long mDirtyFlags = -1L;
  
  static
  {
    // Slot 0 is the root, so these seven views fill slots 1 to 7.
    sViewsWithIds.put(R.id.tv_hourly_title, 1);
    sViewsWithIds.put(R.id.lottie_sunrise_sunset, 2);
    sViewsWithIds.put(R.id.img_sunrise, 3);
    sViewsWithIds.put(R.id.tv_sunset_des, 4);
    sViewsWithIds.put(R.id.tv_sunrise, 5);
    sViewsWithIds.put(R.id.tv_sunset, 6);
    sViewsWithIds.put(R.id.tv_sun_duration, 7);
  }
  
  public SunriseSunsetBinding(@Nullable DataBindingComponent paramDataBindingComponent, @NonNull View paramView)
  {
    // 8 slots hold the root plus seven IDs; no included layouts.
    this(paramDataBindingComponent, paramView, ViewDataBinding.mapBindings(paramDataBindingComponent, paramView, 8, null, sViewsWithIds));
  }
  
  // Receives the views found by mapBindings, indexed as in sViewsWithIds
  private SunriseSunsetBinding(DataBindingComponent paramDataBindingComponent, View paramView, Object[] paramBindings)
  {
    // The superclass receives slots 2, 7, 5, 6 in that order: the animation, the duration text,
    // then sunrise and sunset texts. Slots 1, 3 and 4 are located but not passed on.
    super(paramDataBindingComponent, paramView, (LottieAnimationView)paramBindings[2], (TextView)paramBindings[7], (TextView)paramBindings[5], (TextView)paramBindings[6]);
    ((ConstraintLayout)paramBindings[0]).setTag(null);
    // The root's layout tag was just cleared; this binding is now attached to it.
    setRootTag(paramView);
    invalidateAll();
  }
  
  @Override
  public final boolean setVariable(int paramInt, @Nullable Object paramObject)
  {
    // Any variable id is accepted and ignored.
    return true;
  }
  
  @Override
  public final void executeBindings()
  {
    synchronized (this)
    {
      // Only the flag is reset; there are no expressions.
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
      // Any nonzero value makes hasPendingBindings return true.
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
