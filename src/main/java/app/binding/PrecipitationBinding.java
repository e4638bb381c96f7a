/*
 * Data binding for a precipitation row: a weather icon, a time text, a progress view inside a
 * parent frame and a value text, all in a linear root. mapBindings fills a six-slot array, with
 * slot 0 for the root and slots 1 to 5 from VIEW_IDS. The private constructor forwards all six
 * views to ForecastBindingBase, then clears the tag of footerLayout, a base-class field.
 * dirtyFlags tracks pending work under the instance lock: it is 1 after invalidateAll and 0 after
 * executeBindings.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lorvavel.vitiaz.R;

public final class PrecipitationBinding extends ForecastBindingBase {
  @Nullable
  public static final SparseIntArray VIEW_IDS = new SparseIntArray();

  public long dirtyFlags = -1L;

  static {
    VIEW_IDS.put(R.id.iv_weather_icon, 1);
    VIEW_IDS.put(R.id.tv_time, 2);
    VIEW_IDS.put(R.id.precipitation_progress_parent, 3);
    VIEW_IDS.put(R.id.precipitation_progress, 4);
    VIEW_IDS.put(R.id.tv_precipitation_value, 5);
  }

  public PrecipitationBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, VIEW_IDS));
  }

  // Takes the mapped views so they can be handed to the base constructor
  private PrecipitationBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Base order is icon (1), progress (4), progress parent (3), value (5), time (2), root (0),
    // and the progress view is cast only to a plain View.
    super(bindingComponent, root, (ImageView) bindings[1], (View) bindings[4], (FrameLayout) bindings[3],
        (TextView) bindings[5], (TextView) bindings[2], (LinearLayout) bindings[0]);
    footerLayout.setTag(null);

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
