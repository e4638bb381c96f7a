/*
 * Concrete binding that binds nothing. Construction maps only the root, and executeBindings just
 * clears the dirty flag that invalidateAll sets. So hasPendingBindings is true between those two
 * calls and false after them, while variables and field changes are always refused.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for dialog_notification_change. No view of the layout is read, so only the root is
 * mapped; no expressions or variables are bound.
 */
public final class DialogNotificationChangeBinding extends ViewOnlyBinding {
   /**
    * Bit 0 is the only bit used: it is 1 after invalidateAll and 0 once bindings run.
    */
   public long dirtyFlags;

   public DialogNotificationChangeBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
      // mapBindings is asked for one slot, the root, with no include or view-id tables.
      this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, null, null));
   }

   private DialogNotificationChangeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
      super(bindingComponent, root);
      ((View) bindings[0]).setTag(null);
      this.setRootTag(root);
      // Marks the binding dirty and requests a rebind, so executeBindings runs before the first
      // frame.
      this.invalidateAll();
   }

   @Override
   public final void executeBindings() {
      // dirtyFlags is only touched under this lock, so hasPendingBindings never reads a
      // half-written long.
      synchronized(this) {
         this.dirtyFlags = 0L;
      }
   }

   @Override
   public final boolean hasPendingBindings() {
      synchronized(this) {
         return this.dirtyFlags != 0L;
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
      // Returning false tells the framework that no field changed, so no rebind follows.
      return false;
   }

   @Override
   public final boolean setVariable(int variableId, @Nullable Object variable) {
      // Returning false marks any variable id as unknown to this layout.
      return false;
   }
}
