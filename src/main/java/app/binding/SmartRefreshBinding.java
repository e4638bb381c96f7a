/*
 * Data binding for a refreshable list screen: a SmartRefreshLayout around a RecyclerView, a top
 * icon and a network state view, all in a root frame. mapBindings fills a five-slot array, with
 * slot 0 for the frame and slots 1 to 4 from VIEW_IDS. The private constructor passes the four
 * inner views to RefreshListBindingBase, keeps the frame in rootFrame and clears its tag.
 * invalidateAll, executeBindings and hasPendingBindings share dirtyFlags under the instance lock.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.lorvavel.vitiaz.R;
import com.lorvavel.vitiaz.weather.widget.NetworkStateView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class SmartRefreshBinding extends RefreshListBindingBase {
  @Nullable
  public static final SparseIntArray VIEW_IDS = new SparseIntArray();

  /**
   * Starts at -1, a nonzero value, so pending work is reported from construction on.
   */
  public long dirtyFlags = -1L;

  // views
  @NonNull
  public final FrameLayout rootFrame;

  static {
    VIEW_IDS.put(R.id.smart_refresh, 1);
    VIEW_IDS.put(R.id.recycler_view, 2);
    VIEW_IDS.put(R.id.iv_top, 3);
    VIEW_IDS.put(R.id.network_state_view, 4);
  }

  public SmartRefreshBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, VIEW_IDS));
  }

  // Takes the mapped views so they can be handed to the base constructor
  private SmartRefreshBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Base order is top icon (3), network state (4), list (2), refresh layout (1), so slot numbers
    // and argument order differ.
    super(bindingComponent, root, (ImageView) bindings[3], (NetworkStateView) bindings[4],
        (RecyclerView) bindings[2], (SmartRefreshLayout) bindings[1]);
    rootFrame = (FrameLayout) bindings[0];
    rootFrame.setTag(null);

    setRootTag(root);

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
