/*
 * Holds an icon ImageView and three TextViews (title, value and state) from one layout as final
 * fields set once by the constructor. The zero count registers no observable fields, which leaves
 * view lookup to subclasses.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class WeatherCardBaseBinding extends ViewDataBinding {
   @NonNull
   public final ImageView iconView;
   @NonNull
   public final TextView stateView;
   @NonNull
   public final TextView titleView;
   @NonNull
   public final TextView valueView;

   public WeatherCardBaseBinding(Object _bindingComponent, View _root, ImageView iconView, TextView titleView, TextView valueView, TextView stateView) {
      super(_bindingComponent, _root, 0);
      this.iconView = iconView;
      this.titleView = titleView;
      this.valueView = valueView;
      this.stateView = stateView;
   }
}
