/*
 * Holds four views of one layout as final fields: an add-button TextView, an action
 * ConstraintLayout, a background View and a content FrameLayout. It also holds widgetStyle, a
 * WeatherLayoutIncludeBinding for an included layout. The constructor assigns all five once and
 * registers no observable fields.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class WidgetConfigBaseBinding extends ViewDataBinding {
   @NonNull
   public final TextView addButton;
   @NonNull
   public final ConstraintLayout actionLayout;
   @NonNull
   public final View backgroundView;
   @NonNull
   public final FrameLayout contentFrame;
   @NonNull
   public final WeatherLayoutIncludeBinding widgetStyle;

   /**
    * widgetStyle is a separate binding object built by the subclass, not a view from the
    * bindings array.
    */
   public WidgetConfigBaseBinding(Object _bindingComponent, View _root, TextView addButton, ConstraintLayout actionLayout, View backgroundView, FrameLayout contentFrame, WeatherLayoutIncludeBinding includedWeather) {
      // The zero tells ViewDataBinding that there are no observable fields to track.
      super(_bindingComponent, _root, 0);
      this.addButton = addButton;
      this.actionLayout = actionLayout;
      this.backgroundView = backgroundView;
      this.contentFrame = contentFrame;
      this.widgetStyle = includedWeather;
   }
}
