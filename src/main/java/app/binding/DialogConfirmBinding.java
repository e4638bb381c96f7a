/*
 * Data binding for a confirm dialog with title, description, divider, cancel and confirm views.
 * The public constructor asks ViewDataBinding.mapBindings to walk the inflated tree and fill a
 * six-slot array, with slot 0 for the root and slots 1 to 5 for the ids in VIEW_IDS. The private
 * constructor unpacks that array. dirtyFlags is shared by invalidateAll, executeBindings and
 * hasPendingBindings under the instance lock.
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

import com.lorvavel.vitiaz.R;
import com.lorvavel.vitiaz.weather.widget.MediumBoldTextView;

public final class DialogConfirmBinding extends ViewBindingBase {
  @Nullable
  public static final SparseIntArray VIEW_IDS = new SparseIntArray();

  public long dirtyFlags = -1L;

  static {
    VIEW_IDS.put(R.id.tv_title, 1);
    VIEW_IDS.put(R.id.tv_des, 2);
    VIEW_IDS.put(R.id.v_divider, 3);
    VIEW_IDS.put(R.id.tv_cancel, 4);
    VIEW_IDS.put(R.id.tv_confirm, 5);
  }

  public DialogConfirmBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, VIEW_IDS));
  }

  // Takes the mapped views so they can be handed to the base constructor
  private DialogConfirmBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The divider from slot 3 is the only view handed to ViewBindingBase.
    super(bindingComponent, root, (View) bindings[3]);
    TextView cancelText = (TextView) bindings[4];
    TextView confirmText = (TextView) bindings[5];
    TextView descriptionText = (TextView) bindings[2];
    MediumBoldTextView titleText = (MediumBoldTextView) bindings[1];
    ((ConstraintLayout) bindings[0]).setTag(null);

    setRootTag(root);

    // Sets dirtyFlags to 1 and requests a rebind, so a new binding reports pending work until
    // executeBindings clears it.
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
