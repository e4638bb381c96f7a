/*
 * Binds a ConstraintLayout-rooted layout. mapBindings places five listed children in slots 1 to 5
 * of a 6-slot array, and the constructor forwards slots 3, 4 and 5 to PrecipitationBaseBinding as
 * the list, value and unit views. The dirty flag moves from 1 after invalidateAll to 0 after
 * executeBindings; no variable or observable field is bound.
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
import com.lorvavel.vitiaz.weather.widget.RecyclerViewAtViewPager2;

public final class PrecipitationDetailBinding extends PrecipitationBaseBinding {
   @Nullable
   public static final SparseIntArray VIEW_IDS;
   public long dirtyFlags;

   static {
      VIEW_IDS = new SparseIntArray();
      VIEW_IDS.put(R.id.tv_pre_title, 1);
      VIEW_IDS.put(R.id.iv_pre_logo, 2);
      VIEW_IDS.put(R.id.recy_precipitation_view, 3);
      VIEW_IDS.put(R.id.tv_pre_value, 4);
      VIEW_IDS.put(R.id.tv_unit, 5);
   }

   public PrecipitationDetailBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
      this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, VIEW_IDS));
   }

   private PrecipitationDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
      // Slots map to arguments as follows: R.id.recy_precipitation_view (slot 3) becomes
      // precipitationView, R.id.tv_pre_value (slot 4) becomes valueView, and R.id.tv_unit (slot 5)
      // becomes unitView.
      super(bindingComponent, root, (RecyclerViewAtViewPager2)bindings[3], (TextView)bindings[4], (TextView)bindings[5]);
      this.dirtyFlags = -1L;
      ((ConstraintLayout)bindings[0]).setTag((Object)null);
      this.setRootTag(root);
      this.invalidateAll();
   }

   @Override
   public final void executeBindings() {
      // Only clears the flag under the lock; there is no data to push into the views.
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
         // The same lock guards every read and write of dirtyFlags in this class.
         this.dirtyFlags = 1L;
      }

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
