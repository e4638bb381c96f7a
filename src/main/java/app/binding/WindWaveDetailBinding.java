/*
 * Binds a layout rooted at a FrameLayout by mapping ten child ids. Eight typed views go to
 * WindWaveDetailBinding's superclass WindWeatherBinding, including the banner container,
 * NetworkStateView, list, texts and WindWaveLine. The root is kept as mboundView0, its layout tag
 * is cleared and it is tagged with this binding before invalidateAll marks everything dirty. The
 * rebind pass only resets mDirtyFlags.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.lorvavel.vitiaz.R;
import com.lorvavel.vitiaz.weather.function.wind.widget.WindWaveLine;
import com.lorvavel.vitiaz.weather.widget.NetworkStateView;

public final class WindWaveDetailBinding extends WindWeatherBinding {
  @Nullable
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  @NonNull
  public final android.widget.FrameLayout mboundView0;
  // dirty flag
  public long mDirtyFlags = -1;
  static {
    sViewsWithIds.put(R.id.tv_back_title, 1);
    sViewsWithIds.put(R.id.fragment_container_view, 2);
    sViewsWithIds.put(R.id.recycler_view, 3);
    sViewsWithIds.put(R.id.tv_wa_ws, 4);
    sViewsWithIds.put(R.id.tv_time, 5);
    sViewsWithIds.put(R.id.wind_wave_line, 6);
    sViewsWithIds.put(R.id.ll_no_data, 7);
    sViewsWithIds.put(R.id.tv_daily_summary, 8);
    sViewsWithIds.put(R.id.network_state_view, 9);
    sViewsWithIds.put(R.id.ad_banner_layout, 10);
  }

  public WindWaveDetailBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The 11 sizes the array as slot 0 for the root plus the ten mapped ids.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, null, sViewsWithIds));
  }

  private WindWaveDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Argument order follows the superclass, not slot order. For example, slot 10
    // (ad_banner_layout) is passed first, and slot 4 (tv_wa_ws) comes after slot 5 (tv_time).
    // Slots 2 and 7 (fragment_container_view, ll_no_data) are mapped but not passed.
    super(bindingComponent, root, (FrameLayout) bindings[10], (NetworkStateView) bindings[9],
        (RecyclerView) bindings[3], (TextView) bindings[1], (TextView) bindings[8],
        (TextView) bindings[5], (TextView) bindings[4], (WindWaveLine) bindings[6]);
    this.mboundView0 = (android.widget.FrameLayout) bindings[0];
    // The root's layout tag is cleared before setRootTag, so the root FrameLayout then carries
    // this binding.
    this.mboundView0.setTag(null);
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
    // No observable fields are registered, so no field change ever asks for a rebind.
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}
