/*
 * Binds a settings drawer layout: mapBindings gathers nineteen views by id plus the
 * ConstraintLayout root into a 20-slot array. The constructor passes thirteen of them, the root
 * included, to LeftDrawerBinding. The seven icon views at even slots 6 to 18 are looked up but not
 * kept. The dirty flag is set in the constructor and cleared by executeBindings, which writes no
 * view.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lorvavel.vitiaz.R;

public final class SettingsBinding extends LeftDrawerBinding {
  @Nullable
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // Row containers sit at odd slots 5 to 17 and their icons at the even slot after each, with
    // iv_close last at 19.
    sViewsWithIds.put(R.id.bg_content_view, 1);
    sViewsWithIds.put(R.id.iv_logo, 2);
    sViewsWithIds.put(R.id.iv_title, 3);
    sViewsWithIds.put(R.id.line, 4);
    sViewsWithIds.put(R.id.cl_edit_loc, 5);
    sViewsWithIds.put(R.id.ic_loc, 6);
    sViewsWithIds.put(R.id.cl_settings, 7);
    sViewsWithIds.put(R.id.iv_notification_settings, 8);
    sViewsWithIds.put(R.id.cl_unit_settings, 9);
    sViewsWithIds.put(R.id.iv_unit_settings, 10);
    sViewsWithIds.put(R.id.cl_widget_settings, 11);
    sViewsWithIds.put(R.id.iv_widget_settings, 12);
    sViewsWithIds.put(R.id.cl_privacy_policy, 13);
    sViewsWithIds.put(R.id.iv_privacy, 14);
    sViewsWithIds.put(R.id.cl_terms_service, 15);
    sViewsWithIds.put(R.id.iv_terms, 16);
    sViewsWithIds.put(R.id.cl_rate_us, 17);
    sViewsWithIds.put(R.id.iv_rate_us, 18);
    sViewsWithIds.put(R.id.iv_close, 19);
  }

  /**
   * invalidateAll sets this to 1 in the constructor and executeBindings resets it to 0;
   * hasPendingBindings tests for non-zero.
   */
  public long mDirtyFlags = -1L;

  public SettingsBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent,
      @NonNull View root) {
    // The count 20 is the root in slot 0 plus nineteen mapped ids.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 20, null, sViewsWithIds));
  }

  private SettingsBinding(androidx.databinding.DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The root in slot 0 is passed last and becomes rootLayout; the rows in slots 5, 13, 17, 7,
    // 15, 9 and 11 follow the base signature order, not slot order.
    super(bindingComponent, root
        , (android.view.View) bindings[1]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[13]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[17]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[15]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
        , (android.widget.ImageView) bindings[19]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
        , (android.widget.TextView) bindings[3]
        , (android.view.View) bindings[4]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        );
    // Reads rootLayout, which the super call above has just set, so it must follow that call; it
    // clears the root's tag before setRootTag.
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x1L;
    }
    requestRebind();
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
  public final boolean setVariable(int variableId, @Nullable Object variable)  {
    // Every id is accepted and discarded, so callers always get true.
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
      mDirtyFlags = 0;
    }
  }
}
