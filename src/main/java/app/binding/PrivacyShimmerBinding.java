/*
 * Binds a privacy consent screen: an icon, a shimmer-wrapped action button, a start text, and a
 * policy row with a checkbox, a policy text and a description. The shimmer layout, checkbox and
 * policy text go to the base binding; the other four views are only type-checked. An eight-slot
 * array from mapBindings supplies the views by index, then the root is tagged and the binding
 * marked dirty.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lorvavel.vitiaz.R;
import com.lorvavel.vitiaz.weather.widget.shimmerlayout.ShimmerLayout;

public final class PrivacyShimmerBinding extends AbstractShimmerCheckBinding {

  @Nullable
  public static final SparseIntArray viewIds;

  static {
    // Slot numbers follow the layout from the icon at 1 to the description at 7; slot 0 is the
    // root, so eight slots are mapped.
    viewIds = new SparseIntArray();
    viewIds.put(R.id.iv_icon, 1);
    viewIds.put(R.id.but_action, 2);
    viewIds.put(R.id.tv_start, 3);
    viewIds.put(R.id.ll_privacy_policy, 4);
    viewIds.put(R.id.cb_check, 5);
    viewIds.put(R.id.tv_privacy_policy, 6);
    viewIds.put(R.id.tv_desc, 7);
  }

  public long dirtyFlags = -1L;

  public PrivacyShimmerBinding(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, null, viewIds));
  }

  private PrivacyShimmerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot 2 holds R.id.but_action but is cast to ShimmerLayout, so that id must name a
    // ShimmerLayout in the layout or construction fails with a ClassCastException.
    super(bindingComponent, root,
        (ShimmerLayout) bindings[2],
        (CheckBox) bindings[5],
        (TextView) bindings[6]);
    // Views the base binding does not hold; cast only to check their types
    ImageView iconView = (ImageView) bindings[1];
    LinearLayout privacyPolicyLayout = (LinearLayout) bindings[4];
    TextView descView = (TextView) bindings[7];
    TextView startView = (TextView) bindings[3];
    ((ConstraintLayout) bindings[0]).setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
      dirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
      if (dirtyFlags != 0) {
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
    synchronized(this) {
      this.dirtyFlags = 0;
    }
  }
}
