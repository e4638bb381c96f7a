/*
 * Data binding for a daily wind card: a title text, a wind logo, a RecyclerViewAtViewPager2 list,
 * a wind value text and a unit text under a constraint root. mapBindings fills a six-slot array,
 * with slot 0 for the root and slots 1 to 5 from VIEW_IDS. The private constructor passes the
 * list, the unit text and the value text to DailyListBindingBase, casts the title and logo itself,
 * and clears the root's tag. Binding work is tracked only by dirtyFlags, guarded by the instance
 * lock.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lorvavel.vitiaz.R;
import com.lorvavel.vitiaz.weather.widget.RecyclerViewAtViewPager2;

public final class WindBinding extends DailyListBindingBase {
  @Nullable
  public static final SparseIntArray VIEW_IDS = new SparseIntArray();

  public long dirtyFlags = -1L;

  static {
    VIEW_IDS.put(R.id.tv_daily_title, 1);
    VIEW_IDS.put(R.id.iv_wind_logo, 2);
    VIEW_IDS.put(R.id.recycler_view_wind, 3);
    VIEW_IDS.put(R.id.tv_wind_value, 4);
    VIEW_IDS.put(R.id.tv_unit, 5);
  }

  public WindBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, VIEW_IDS));
  }

  // Takes the mapped views so they can be handed to the base constructor
  private WindBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The unit text (slot 5) is passed before the value text (slot 4), so the base's second and
    // third text parameters receive them in that order.
    super(bindingComponent, root, (RecyclerViewAtViewPager2) bindings[3], (TextView) bindings[5],
        (TextView) bindings[4]);
    ImageView windLogo = (ImageView) bindings[2];
    AppCompatTextView dailyTitle = (AppCompatTextView) bindings[1];
    ((ConstraintLayout) bindings[0]).setTag(null);

    setRootTag(root);

    // Runs last so the rebind request comes after the root tag is set, leaving dirtyFlags at 1
    // until executeBindings runs.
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
