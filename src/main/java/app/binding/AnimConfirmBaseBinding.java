/*
 * Holds three views of one inflated layout as final fields that the constructor assigns once: an
 * ImageView icon, an AnimConfirmTextView and a plain underline View. The zero passed to
 * ViewDataBinding registers no observable fields, so subclasses only have to look the views up.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.lorvavel.vitiaz.weather.widget.AnimConfirmTextView;

public abstract class AnimConfirmBaseBinding extends ViewDataBinding {
   @NonNull
   public final ImageView iconView;
   @NonNull
   public final AnimConfirmTextView confirmText;
   @NonNull
   public final View underlineView;

   public AnimConfirmBaseBinding(Object _bindingComponent, View _root, ImageView iconView, AnimConfirmTextView confirmText, View underlineView) {
      super(_bindingComponent, _root, 0);
      this.iconView = iconView;
      this.confirmText = confirmText;
      this.underlineView = underlineView;
   }
}
