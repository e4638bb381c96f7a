/*
 * Binds a ConstraintLayout-rooted layout that includes a sub-layout. mapBindings fills a 5-slot
 * array, DateFrameBinding.bind wraps the included view in slot 1, and slots 2 to 4 go to
 * WeatherDayBaseBinding. The binding state is a dirty flag set by invalidateAll and cleared by
 * executeBindings.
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

public final class WeatherDayBinding4 extends WeatherDayBaseBinding {
   @Nullable
   public static final SparseIntArray VIEW_IDS;
   public long dirtyFlags;

   static {
      VIEW_IDS = new SparseIntArray();
      VIEW_IDS.put(R.id.included_date, 1);
      VIEW_IDS.put(R.id.iv_weather_icon, 2);
      VIEW_IDS.put(R.id.tv_temperature_range, 3);
      VIEW_IDS.put(R.id.tv_weather_state, 4);
   }

   public WeatherDayBinding4(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
      this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, VIEW_IDS));
   }

   private WeatherDayBinding4(DataBindingComponent bindingComponent, View root, Object[] bindings) {
      // bind is only called when slot 1 is filled. If the layout lacks R.id.included_date, null is
      // passed as includedDate instead of a nested binding.
      super(bindingComponent, root, bindings[1] != null ? DateFrameBinding.bind((View)bindings[1]) : null, (ImageView)bindings[2], (TextView)bindings[3], (TextView)bindings[4]);
      this.dirtyFlags = -1L;
      ((ConstraintLayout)bindings[0]).setTag((Object)null);
      this.setRootTag(root);
      // Marks everything dirty and requests a rebind, so hasPendingBindings reports true until
      // executeBindings runs.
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
         this.dirtyFlags = 1L;
      }

      this.requestRebind();
   }

   @Override
   public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      // No observable fields exist, so a field change is never reported as needing a rebind.
      return false;
   }

   @Override
   public final boolean setVariable(int variableId, @Nullable Object variable) {
      return true;
   }
}
