/*
 * Binds a weather detail layout and drives the look of two date labels from one Boolean.
 * setIsDaytime stores the value, sets dirty bit 0x1 and requests a rebind, while invalidateAll
 * sets bit 0x2 instead. executeBindings snapshots and clears the flags under the lock. When either
 * bit is set, it picks a background drawable and a text color for each date label from the Boolean
 * and applies them. setVariable routes variable id 1 to setIsDaytime, so generic callers and the
 * typed setter reach the same state.
 */
package app.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.lorvavel.vitiaz.R;
import com.lorvavel.vitiaz.weather.home.widget.MoreDaysView;
import com.lorvavel.vitiaz.weather.widget.NetworkStateView;

public final class WeatherDetailBinding2 extends AbstractWeatherDetailBinding {
  @Nullable
  public static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    // Slots here start at 3. Slot 0 is the root FrameLayout, and slots 1 and 2 are not listed in
    // this map, so mapBindings fills them from tagged views rather than from ids.
    sViewsWithIds.put(R.id.daily_view, 3);
    sViewsWithIds.put(R.id.cl_hour_detail, 4);
    sViewsWithIds.put(R.id.iv_weather_state, 5);
    sViewsWithIds.put(R.id.tv_temperature, 6);
    sViewsWithIds.put(R.id.tv_weather_state, 7);
    sViewsWithIds.put(R.id.tv_weather_state_desc, 8);
    sViewsWithIds.put(R.id.cl_feel_like, 9);
    sViewsWithIds.put(R.id.tv_feel_like_rt, 10);
    sViewsWithIds.put(R.id.tv_wind_value, 11);
    sViewsWithIds.put(R.id.tv_uv_value, 12);
    sViewsWithIds.put(R.id.tv_precipitation_value, 13);
    sViewsWithIds.put(R.id.tv_humidity_value, 14);
    sViewsWithIds.put(R.id.tv_cloud_cover_value, 15);
    sViewsWithIds.put(R.id.tv_sunrise_value, 16);
    sViewsWithIds.put(R.id.tv_sunset_value, 17);
    sViewsWithIds.put(R.id.sunrise_sunset_view, 18);
    sViewsWithIds.put(R.id.network_state_view, 19);
  }

  @NonNull
  public final FrameLayout mboundView0;

  public long mDirtyFlags = -1L;

  public WeatherDetailBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The 20 slots cover the root plus indices 1 to 19.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 20, null, sViewsWithIds));
  }

  private WeatherDetailBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root,
      Object[] bindings) {
    super(bindingComponent, root,
        (ConstraintLayout) bindings[9],
        (MoreDaysView) bindings[3],
        (ImageView) bindings[5],
        (NetworkStateView) bindings[19],
        (TextView) bindings[15],
        (TextView) bindings[10],
        (TextView) bindings[14],
        (TextView) bindings[13],
        (TextView) bindings[16],
        (TextView) bindings[17],
        (TextView) bindings[6],
        (TextView) bindings[12],
        (TextView) bindings[1],
        (TextView) bindings[2],
        (TextView) bindings[7],
        (TextView) bindings[8],
        (TextView) bindings[11]);
    this.mboundView0 = (FrameLayout) bindings[0];
    this.mboundView0.setTag(null);
    // Both date labels get their tags cleared like the root. They are the views whose background
    // and color executeBindings sets.
    this.firstDateText.setTag(null);
    this.secondDateText.setTag(null);
    setRootTag(root);
    // The first invalidateAll sets bit 0x2, so the first executeBindings applies colors even if
    // setIsDaytime was never called. A null mDarkMode then unboxes to false.
    invalidateAll();
  }

  @Override
  public final void setIsDaytime(@Nullable Boolean darkMode) {
    // The field is written outside the lock; only the dirty bit is set under it.
    this.mDarkMode = darkMode;
    synchronized(this) {
      this.mDirtyFlags |= 0x1L;
    }
    // Notifies property id 1, the same id that setVariable checks, before scheduling the rebind.
    notifyPropertyChanged(1);
    super.requestRebind();
  }

  @Override
  public final void executeBindings() {
    // Worked example: after setIsDaytime(true), mDirtyFlags is 0x1. The snapshot is 0x1, and 0x1 &
    // 0x3 is nonzero, so the block below runs and the stored flag drops to 0.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = this.mDirtyFlags;
      this.mDirtyFlags = 0;
    }
    Boolean darkMode = this.mDarkMode;
    Drawable firstDateBackground = null;
    boolean darkModeSafeUnbox = false;
    int firstDateTextColor = 0;
    int secondDateTextColor = 0;
    Drawable secondDateBackground = null;

    if ((dirtyFlags & 0x3L) != 0) {
      // safeUnbox turns a null Boolean into false, so null takes the same branch as false.
      darkModeSafeUnbox = ViewDataBinding.safeUnbox(darkMode);
          if ((dirtyFlags & 0x3L) != 0) {
            if(darkModeSafeUnbox) {
                    dirtyFlags |= 0x8L;
                    dirtyFlags |= 0x20L;
                    dirtyFlags |= 0x80L;
                    dirtyFlags |= 0x200L;
            } else {
                    dirtyFlags |= 0x4L;
                    dirtyFlags |= 0x10L;
                    dirtyFlags |= 0x40L;
                    dirtyFlags |= 0x100L;
            }
    }
        // With true, the first date gets weather_date_bg and white text, while the second gets
        // shape_empty and black_alpha_50 text. With false the two labels swap these, so they
        // always show opposite styles.
        secondDateBackground = darkModeSafeUnbox ? AppCompatResources.getDrawable(secondDateText.getContext(), R.drawable.shape_empty) : AppCompatResources.getDrawable(secondDateText.getContext(), R.drawable.weather_date_bg);
        firstDateTextColor = darkModeSafeUnbox ? getColorFromResource(firstDateText, R.color.white) : getColorFromResource(firstDateText, R.color.black_alpha_50);
        secondDateTextColor = darkModeSafeUnbox ? getColorFromResource(secondDateText, R.color.black_alpha_50) : getColorFromResource(secondDateText, R.color.white);
        firstDateBackground = darkModeSafeUnbox ? AppCompatResources.getDrawable(firstDateText.getContext(), R.drawable.weather_date_bg) : AppCompatResources.getDrawable(firstDateText.getContext(), R.drawable.shape_empty);
  }
    // The same 0x3 test guards the writes. A pass with neither bit set leaves both labels
    // untouched instead of applying the null drawables and 0 colors the locals start with.
    if ((dirtyFlags & 0x3L) != 0) {
      ViewBindingAdapter.setBackground(this.firstDateText, firstDateBackground);
     this.firstDateText.setTextColor(firstDateTextColor);
     ViewBindingAdapter.setBackground(this.secondDateText, secondDateBackground);
     this.secondDateText.setTextColor(secondDateTextColor);
    }
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
      // Assigns rather than ORs, which drops a pending 0x1. This does not change the output,
      // because executeBindings treats 0x1 and 0x2 alike through the 0x3 mask.
      mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public final boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
     // Any id other than 1 leaves the state unchanged and returns false, telling the caller the
     // variable does not belong to this layout.
     if (1 == variableId) {
      setIsDaytime((Boolean) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }
}
