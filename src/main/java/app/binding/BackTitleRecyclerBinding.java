/*
 * Binds the back-title list layout: mapBindings finds seven views, five go to the base class and
 * the root frame is kept here. No variables or observables exist, so the dirty flag is only set by
 * invalidateAll and cleared by executeBindings, which writes no view.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;

import com.lorvavel.vitiaz.R;
import com.lorvavel.vitiaz.weather.widget.NetworkStateView;

public final class BackTitleRecyclerBinding extends BackTitleBaseBinding {
  /**
   * Maps each view id to its slot in the array mapBindings returns; slot 0 is the root, so ids
   * start at 1 and the array needs 7 slots.
   */
  @Nullable
  public static final SparseIntArray sViewsWithIds;

  @NonNull
  public final FrameLayout mboundView0;

  /**
   * Starts with every bit set, but the constructor's invalidateAll overwrites it with 1 before any
   * binding pass runs.
   */
  public long mDirtyFlags = -1L;

  static {
    sViewsWithIds = new SparseIntArray();

    sViewsWithIds.put(R.id.tv_back_title, 1);
    sViewsWithIds.put(R.id.tv_local, 2);
    sViewsWithIds.put(R.id.fragment_container_view, 3);
    sViewsWithIds.put(R.id.recycler_view, 4);
    sViewsWithIds.put(R.id.ad_banner_layout, 5);
    sViewsWithIds.put(R.id.network_state_view, 6);
  }

  public BackTitleRecyclerBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
  }

  private BackTitleRecyclerBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, (FrameLayout) bindings[5], (NetworkStateView) bindings[6],
        (RecyclerView) bindings[4], (AppCompatTextView) bindings[1],
        (AppCompatTextView) bindings[2]);
    // type check only, the view has no field
    final FragmentContainerView fragment_container_view = (FragmentContainerView) bindings[3];
    this.mboundView0 = (FrameLayout) bindings[0];
    this.mboundView0.setTag(null);
    // Records this binding on the root view so DataBindingUtil.getBinding can find it later.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 1L;
    }
    requestRebind();
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public final boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public final void executeBindings() {
    synchronized (this) {
      mDirtyFlags = 0;
    }
  }
}
