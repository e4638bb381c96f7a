/*
 * Binds a news banner layout: mapBindings fills six slots, and the indicator, the more-text view
 * and the banner pager go to the parent binding while the card and city-name text are only
 * type-checked. No data is bound, so executeBindings only clears the dirty flag.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.lorvavel.vitiaz.R;
import com.zhpan.bannerview.BannerViewPager;
import com.zhpan.indicator.IndicatorView;

public final class NewsBannerBinding extends BannerIndicatorBinding {
  @Nullable
  public static final SparseIntArray sViewsWithIds;

  /**
   * Any non-zero value means a rebind is pending; 1 is the only bit this class sets.
   */
  public long mDirtyFlags = -1L;

  static {
    sViewsWithIds = new SparseIntArray();

    sViewsWithIds.put(R.id.tv_city_name, 1);
    sViewsWithIds.put(R.id.tv_more, 2);
    sViewsWithIds.put(R.id.card_view, 3);
    sViewsWithIds.put(R.id.view_pager, 4);
    sViewsWithIds.put(R.id.indicator, 5);
  }

  public NewsBannerBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
  }

  private NewsBannerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot order follows sViewsWithIds: slot 5 is the indicator, slot 2 the more text and slot 4
    // the pager.
    super(bindingComponent, root, (IndicatorView) bindings[5], (AppCompatTextView) bindings[2],
        (BannerViewPager) bindings[4]);
    // type checks only, the views have no fields
    final CardView card_view = (CardView) bindings[3];
    final TextView tv_city_name = (TextView) bindings[1];
    ((ConstraintLayout) bindings[0]).setTag("view_news_banner_layout");
    // Unlike the other bindings, the root gets a fixed string tag instead of null, so
    // findViewWithTag on that string matches it; setRootTag then records this binding on the same
    // view.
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
