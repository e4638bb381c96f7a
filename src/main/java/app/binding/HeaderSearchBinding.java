/*
 * Data binding for a search header: a status frame, header row, back view, search input, bottom
 * group, tv_distrite text, add text and two loading views under a relative-layout root.
 * mapBindings fills a ten-slot array, with slot 0 for the root and slots 1 to 9 from VIEW_IDS. The
 * private constructor passes eight of those views to BaseHeaderSearchBinding and casts the bottom
 * group and header row itself. It then clears the tag on rootLayout, a base-class field, sets the
 * root tag and requests a rebind.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lorvavel.vitiaz.R;

public final class HeaderSearchBinding extends BaseHeaderSearchBinding {
  @Nullable
  public static final SparseIntArray VIEW_IDS = new SparseIntArray();

  public long dirtyFlags = -1L;

  static {
    VIEW_IDS.put(R.id.fl_status, 1);
    VIEW_IDS.put(R.id.ll_header, 2);
    VIEW_IDS.put(R.id.tv_back, 3);
    VIEW_IDS.put(R.id.tv_search_input, 4);
    VIEW_IDS.put(R.id.bottom_group, 5);
    VIEW_IDS.put(R.id.tv_distrite, 6);
    VIEW_IDS.put(R.id.tv_add_btn, 7);
    VIEW_IDS.put(R.id.loading, 8);
    VIEW_IDS.put(R.id.loading_view, 9);
  }

  public HeaderSearchBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, null, VIEW_IDS));
  }

  // Takes the mapped views so they can be handed to the base constructor
  private HeaderSearchBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Arguments follow the base signature, not slot order: status frame (1), loading frame (8),
    // loading image (9), root (0), add text (7), back view (3), tv_distrite text (6), search input
    // (4).
    super(bindingComponent, root, (FrameLayout) bindings[1], (FrameLayout) bindings[8], (ImageView) bindings[9],
        (RelativeLayout) bindings[0], (TextView) bindings[7], (ImageView) bindings[3], (TextView) bindings[6],
        (TextView) bindings[4]);
    ConstraintLayout bottomGroup = (ConstraintLayout) bindings[5];
    LinearLayout headerLayout = (LinearLayout) bindings[2];
    rootLayout.setTag(null);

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
