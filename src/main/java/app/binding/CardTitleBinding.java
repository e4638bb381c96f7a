/*
 * Binds a layout whose root is a FrameLayout. It finds child views by resource id through VIEW_IDS
 * and keeps the root as rootLayout. A single dirty-flag word tracks pending work: the constructor
 * ends with invalidateAll, which sets the flag and asks the binding library for a rebind, and
 * executeBindings clears it again. As a result, hasPendingBindings reports true from invalidateAll
 * until executeBindings has run.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lorvavel.vitiaz.R;

public final class CardTitleBinding extends PlainDataBinding2 {
   @Nullable
   public static final SparseIntArray VIEW_IDS;
   public long dirtyFlags;
   @NonNull
   public final FrameLayout rootLayout;

   static {
      // Maps each child's resource id to its slot in the array that mapBindings fills. Slot 0 is
      // the root, so with two entries the array size passed below is 3.
      VIEW_IDS = new SparseIntArray();
      VIEW_IDS.put(R.id.iv_bg, 1);
      VIEW_IDS.put(R.id.tv_title, 2);
   }

   public CardTitleBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
      this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, VIEW_IDS));
   }

   private CardTitleBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
      super(bindingComponent, root);
      // The -1 does not last, because invalidateAll at the end of this constructor leaves the
      // flags at 1.
      this.dirtyFlags = -1L;
      this.rootLayout = (FrameLayout)bindings[0];
      this.rootLayout.setTag((Object)null);
      // Attaches this binding to the root view so the binding can be found again from the root.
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
         // Any non-zero value, including the transient -1 set during construction, counts as
         // pending.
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
