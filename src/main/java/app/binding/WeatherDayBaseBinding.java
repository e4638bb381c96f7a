/*
 * Holds an icon ImageView, two TextViews and includedDate as final fields set once by the
 * constructor. includedDate is a nested DateFrameBinding for an included layout rather than a
 * view.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class WeatherDayBaseBinding extends ViewDataBinding {
   public static final int DEFAULT_FLAGS = 0;
   @NonNull
   public final DateFrameBinding includedDate;
   @NonNull
   public final ImageView iconView;
   @NonNull
   public final TextView stateView;
   @NonNull
   public final TextView temperatureView;

   /**
    * includedDate is stored exactly as given, so it is null when WeatherDayBinding4 finds no
    * included view.
    */
   public WeatherDayBaseBinding(Object _bindingComponent, View _root, DateFrameBinding includedDate, ImageView iconView, TextView temperatureView, TextView stateView) {
      super(_bindingComponent, _root, 0);
      this.includedDate = includedDate;
      this.iconView = iconView;
      this.temperatureView = temperatureView;
      this.stateView = stateView;
   }
}
