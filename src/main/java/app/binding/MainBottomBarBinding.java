/*
 * Binds a ConstraintLayout-rooted layout that contains a BottomNavigationView. mapBindings fills a
 * 6-slot array by resource id, and the constructor passes all six slots, root included, to
 * MainBottomBarBaseBinding. It then works on the root through the inherited rootLayout field. The
 * only binding state is a dirty flag that invalidateAll raises and executeBindings clears.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.lorvavel.vitiaz.R;

public final class MainBottomBarBinding extends MainBottomBarBaseBinding {
   @Nullable
   public static final SparseIntArray VIEW_IDS;
   public long dirtyFlags;

   static {
      VIEW_IDS = new SparseIntArray();
      VIEW_IDS.put(R.id.fl_content, 1);
      VIEW_IDS.put(R.id.bottom_bar_shadow, 2);
      VIEW_IDS.put(R.id.bottom_fl, 3);
      VIEW_IDS.put(R.id.ll_bottom_bar, 4);
      VIEW_IDS.put(R.id.bottom_bar_group, 5);
   }

   public MainBottomBarBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
      // 6 is one more than the highest listed slot, 5, because slot 0 holds the root.
      this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, VIEW_IDS));
   }

   private MainBottomBarBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
      // Slot 0, the root, is passed as the fourth argument, and slot 4 (R.id.ll_bottom_bar) is
      // cast to BottomNavigationView. The base constructor must run first because rootLayout is
      // only assigned there.
      super(bindingComponent, root, (Group)bindings[5], (View)bindings[2], (FrameLayout)bindings[3], (ConstraintLayout)bindings[0], (FrameLayout)bindings[1], (BottomNavigationView)bindings[4]);
      this.dirtyFlags = -1L;
      // Uses the inherited field, which refers to the same view as bindings[0].
      this.rootLayout.setTag((Object)null);
      this.setRootTag(root);
      // Leaves dirtyFlags at 1 and requests a rebind, so hasPendingBindings is true until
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
      return false;
   }

   @Override
   public final boolean setVariable(int variableId, @Nullable Object variable) {
      return true;
   }
}
