/*
 * Data binding for a dialog in a root frame with title, content, extra text, continue text and a
 * close icon. mapBindings fills a six-slot array, with slot 0 for the frame and slots 1 to 5 from
 * VIEW_IDS. The private constructor passes the close icon and the continue and extra texts to
 * ImageTextsBinding, keeps the frame in rootFrame and clears its tag. dirtyFlags starts at -1, is
 * set to 1 by invalidateAll and is cleared to 0 by executeBindings.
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
import androidx.databinding.ViewDataBinding;

import com.lorvavel.vitiaz.R;

public final class DialogContentBinding2 extends ImageTextsBinding {
  @Nullable
  public static final SparseIntArray VIEW_IDS = new SparseIntArray();

  public long dirtyFlags = -1L;

  // views
  @NonNull
  public final FrameLayout rootFrame;

  static {
    VIEW_IDS.put(R.id.tv_title, 1);
    VIEW_IDS.put(R.id.tv_content, 2);
    VIEW_IDS.put(R.id.tv_ext, 3);
    VIEW_IDS.put(R.id.tv_continue, 4);
    VIEW_IDS.put(R.id.iv_close, 5);
  }

  public DialogContentBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, VIEW_IDS));
  }

  // Takes the mapped views so they can be handed to the base constructor
  private DialogContentBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The base takes icon, then title slot, then content slot, so tv_continue from slot 4 lands in
    // titleText and tv_ext from slot 3 lands in contentText.
    super(bindingComponent, root, (ImageView) bindings[5], (TextView) bindings[4], (TextView) bindings[3]);
    TextView contentView = (TextView) bindings[2];
    TextView titleView = (TextView) bindings[1];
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
