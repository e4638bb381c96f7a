/*
 * Binds a layout whose root is a FrameLayout. mapBindings collects the listed children into a
 * 12-slot array, and the private constructor hands ten of those slots to WeatherMainBaseBinding in
 * that class's parameter order, keeping slot 0 as rootLayout. No variables or observable fields
 * take part, so the binding cycle only moves a dirty flag between 1 after invalidateAll and 0
 * after executeBindings.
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
import com.lorvavel.vitiaz.weather.widget.BaseRecyclerView;
import com.lorvavel.vitiaz.weather.widget.NetworkStateView;

public final class CitySearchBinding extends WeatherMainBaseBinding {
   @Nullable
   public static final SparseIntArray VIEW_IDS;
   public long dirtyFlags;
   @NonNull
   public final FrameLayout rootLayout;

   static {
      // Slots 1 to 11 follow the resource ids, and slot 0 is reserved for the root, which is why
      // 12 is passed to mapBindings. A listed view that is absent from the layout leaves its slot
      // null.
      VIEW_IDS = new SparseIntArray();
      VIEW_IDS.put(R.id.tv_back, 1);
      VIEW_IDS.put(R.id.tv_search_input, 2);
      VIEW_IDS.put(R.id.tv_map, 3);
      VIEW_IDS.put(R.id.tv_local, 4);
      VIEW_IDS.put(R.id.ll_location, 5);
      VIEW_IDS.put(R.id.iv_location_now, 6);
      VIEW_IDS.put(R.id.tv_location_now, 7);
      VIEW_IDS.put(R.id.ll_city_header, 8);
      VIEW_IDS.put(R.id.rv_city, 9);
      VIEW_IDS.put(R.id.ad_banner_layout, 10);
      VIEW_IDS.put(R.id.network_state_view, 11);
   }

   public CitySearchBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
      this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, null, VIEW_IDS));
   }

   private CitySearchBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
      // Arguments are picked by slot, not in slot order. For example, R.id.rv_city sits in slot 9
      // and becomes the sixth argument, cast to BaseRecyclerView. A view of a different type in
      // any position fails its cast with ClassCastException here, before any field is set.
      super(bindingComponent, root, (FrameLayout)bindings[10], (ImageView)bindings[6], (LinearLayout)bindings[8], (LinearLayout)bindings[5], (NetworkStateView)bindings[11], (BaseRecyclerView)bindings[9], (ImageView)bindings[1], (TextView)bindings[7], (ImageView)bindings[3], (TextView)bindings[2]);
      this.dirtyFlags = -1L;
      this.rootLayout = (FrameLayout)bindings[0];
      // Clears the root's tag before setRootTag attaches this binding to the root view.
      this.rootLayout.setTag((Object)null);
      this.setRootTag(root);
      this.invalidateAll();
   }

   @Override
   public final void executeBindings() {
      synchronized(this) {
         this.dirtyFlags = 0L;
      }
   }

   @Override
   public final boolean hasPendingBindings() {
      synchronized(this) {
         if (this.dirtyFlags != 0L) {
            return true;
         }
         return false;
      }
   }

   @Override
   public final void invalidateAll() {
      synchronized(this) {
         // Written under the instance lock, which is also taken by executeBindings and
         // hasPendingBindings.
         this.dirtyFlags = 1L;
      }

      // Called after the lock is released; it asks the binding library to run executeBindings
      // later.
      this.requestRebind();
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
