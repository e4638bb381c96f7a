/*
 * Binds a news dialog layout: seven slots from mapBindings hold the root frame, a picture, four
 * text views and a shimmer container, and all but the root and the shimmer go to the parent
 * binding. Nothing is observed, so the dirty flag only moves between 1 and 0.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.lorvavel.vitiaz.R;
import com.lorvavel.vitiaz.weather.widget.shimmerlayout.ShimmerLayout;

public final class NewsDialogBinding extends DialogNewsBackStyle2Binding {
  @Nullable
  public static final SparseIntArray sViewsWithIds;

  @NonNull
  public final FrameLayout mboundView0;

  public long mDirtyFlags = -1L;

  static {
    sViewsWithIds = new SparseIntArray();

    sViewsWithIds.put(R.id.tv_title, 1);
    sViewsWithIds.put(R.id.iv_news_pic, 2);
    sViewsWithIds.put(R.id.tv_news_title, 3);
    sViewsWithIds.put(R.id.but_action, 4);
    sViewsWithIds.put(R.id.tv_yes, 5);
    sViewsWithIds.put(R.id.tv_leave, 6);
  }

  public NewsDialogBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
  }

  private NewsDialogBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The parent receives the picture (slot 2), leave text (6), news title (3), title (1) and yes
    // text (5) in that order, so reordering sViewsWithIds changes which view each parameter gets.
    super(bindingComponent, root, (ImageView) bindings[2], (TextView) bindings[6],
        (TextView) bindings[3], (TextView) bindings[1], (TextView) bindings[5]);
    // type check only, the view has no field
    final ShimmerLayout but_action = (ShimmerLayout) bindings[4];
    // mboundView0 keeps the root frame from slot 0, which has no id entry of its own.
    this.mboundView0 = (FrameLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 1L;
    }
    // requestRebind schedules executeBindings rather than running it on the spot.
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
