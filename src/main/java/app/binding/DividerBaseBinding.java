/*
 * Keeps one divider View from an inflated layout as a final field set by the constructor, and
 * registers no observable fields with ViewDataBinding.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class DividerBaseBinding extends ViewDataBinding {
   @NonNull
   public final View dividerView;

   public DividerBaseBinding(Object _bindingComponent, View _root, View dividerView) {
      super(_bindingComponent, _root, 0);
      this.dividerView = dividerView;
   }
}
