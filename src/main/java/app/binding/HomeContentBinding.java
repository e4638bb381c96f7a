/*
 * Binds the home content layout. mapBindings walks the inflated tree into a sixteen-slot array:
 * slot 0 is the root LinearLayout, and slots 1 to 15 are placed by the ids in sViewsWithIds. The
 * constructor casts each slot to its widget type and passes the views in the base class's
 * parameter order, which differs from the slot order. No variables are bound, so executeBindings
 * only resets the dirty flag that invalidateAll sets.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lorvavel.vitiaz.R;
import com.lorvavel.vitiaz.weather.home.widget.CurrentDayDetailView;
import com.lorvavel.vitiaz.weather.home.widget.DaysWeatherView;
import com.lorvavel.vitiaz.weather.home.widget.HoursWeatherView;
import com.lorvavel.vitiaz.weather.home.widget.NewsBannerView;
import com.lorvavel.vitiaz.weather.home.widget.PrecipitationWeatherView;
import com.lorvavel.vitiaz.weather.home.widget.SunriseSunsetView;
import com.lorvavel.vitiaz.weather.home.widget.WeatherHeaderView;
import com.lorvavel.vitiaz.weather.home.widget.WindWeatherView;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class HomeContentBinding extends AbstractHomeContentBinding {
  @Nullable
  public static final SparseIntArray sViewsWithIds;

  static {
    // The slot numbers here must match the indices read in the constructor below. For example,
    // smart_refresh goes to slot 1 and is passed as the eleventh base argument, the
    // SmartRefreshLayout.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.smart_refresh, 1);
    sViewsWithIds.put(R.id.classics_header, 2);
    sViewsWithIds.put(R.id.scrollView, 3);
    sViewsWithIds.put(R.id.ll_content, 4);
    sViewsWithIds.put(R.id.header_view, 5);
    sViewsWithIds.put(R.id.news_banner, 6);
    sViewsWithIds.put(R.id.hour_view, 7);
    sViewsWithIds.put(R.id.fl_ai, 8);
    sViewsWithIds.put(R.id.v_ad_line_1, 9);
    // daily_view fills slot 10, which the constructor casts to DaysWeatherView.
    sViewsWithIds.put(R.id.daily_view, 10);
    sViewsWithIds.put(R.id.current_day_detail, 11);
    sViewsWithIds.put(R.id.v_ad_line_2, 12);
    sViewsWithIds.put(R.id.wind_view, 13);
    sViewsWithIds.put(R.id.precipitation_view, 14);
    sViewsWithIds.put(R.id.sunrise_sunset_view, 15);
  }

  public long mDirtyFlags = -1L;

  public HomeContentBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 16 is one more than the highest slot in sViewsWithIds, which leaves room for the root at
    // slot 0.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 16, null, sViewsWithIds));
  }

  private HomeContentBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root,
      Object[] bindings) {
    // Arguments follow the base constructor's order, so the slot numbers jump around (2, 11, 10,
    // 8, ...). A slot holding a view of another type makes its cast throw ClassCastException when
    // the layout is bound.
    super(bindingComponent, root,
        (ClassicsHeader) bindings[2],
        (CurrentDayDetailView) bindings[11],
        (DaysWeatherView) bindings[10],
        (FrameLayout) bindings[8],
        (WeatherHeaderView) bindings[5],
        (HoursWeatherView) bindings[7],
        (LinearLayout) bindings[4],
        (NewsBannerView) bindings[6],
        (PrecipitationWeatherView) bindings[14],
        (NestedScrollView) bindings[3],
        (SmartRefreshLayout) bindings[1],
        (SunriseSunsetView) bindings[15],
        (View) bindings[9],
        (View) bindings[12],
        (WindWeatherView) bindings[13]);
    ((LinearLayout) bindings[0]).setTag(null);
    // Stores this binding on the root view so it can be found from the view later.
    setRootTag(root);
    // Sets the dirty flag and schedules a rebind, so hasPendingBindings reports true until
    // executeBindings clears the flag.
    invalidateAll();
  }

  @Override
  public final void executeBindings() {
    synchronized(this) {
      this.mDirtyFlags = 0;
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
      mDirtyFlags = 0x1L;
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
