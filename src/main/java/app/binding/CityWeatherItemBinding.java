/*
 * Binds a layout whose root is a ConstraintLayout. mapBindings gathers the listed views into a
 * 9-slot array, and six of them are passed to CityWeatherBaseBinding. The root itself is not kept
 * in a field; only its tag is cleared. All binding work reduces to a dirty flag that invalidateAll
 * sets to 1 and executeBindings resets to 0.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lorvavel.vitiaz.R;

public final class CityWeatherItemBinding extends CityWeatherBaseBinding {
   @Nullable
   public static final SparseIntArray VIEW_IDS;
   public long dirtyFlags;

   static {
      VIEW_IDS = new SparseIntArray();
      VIEW_IDS.put(R.id.tv_date, 1);
      VIEW_IDS.put(R.id.tv_time, 2);
      VIEW_IDS.put(R.id.iv_icon, 3);
      VIEW_IDS.put(R.id.tv_temp_range, 4);
      VIEW_IDS.put(R.id.tv_weather_state, 5);
      VIEW_IDS.put(R.id.tv_country, 6);
      VIEW_IDS.put(R.id.tv_city_name, 7);
      VIEW_IDS.put(R.id.tv_add_city, 8);
   }

   public CityWeatherItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
      // 9 is one more than the highest slot in VIEW_IDS, which is 8, because slot 0 holds the
      // root.
      this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, null, VIEW_IDS));
   }

   private CityWeatherItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
      // Each cast must match the view type in the layout. For example, slot 3 (R.id.iv_icon) goes
      // first as an ImageView, and slot 7 (R.id.tv_city_name) goes second as a TextView.
      super(bindingComponent, root, (ImageView)bindings[3], (TextView)bindings[7], (TextView)bindings[6], (TextView)bindings[4], (TextView)bindings[2], (TextView)bindings[5]);
      this.dirtyFlags = -1L;
      ((ConstraintLayout)bindings[0]).setTag((Object)null);
      this.setRootTag(root);
      this.invalidateAll();
   }

   @Override
   public final void executeBindings() {
      synchronized(this) {
         // No variables are bound, so executing only marks the state clean.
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
         this.dirtyFlags = 1L;
      }

      this.requestRebind();
   }

   @Override
   public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      // No observable fields are registered, so no field change ever triggers a rebind.
      return false;
   }

   @Override
   public final boolean setVariable(int variableId, @Nullable Object variable) {
      return true;
   }
}
