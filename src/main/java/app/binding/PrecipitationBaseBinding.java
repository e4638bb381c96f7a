/*
 * Holds a RecyclerViewAtViewPager2 and two TextViews, one for a value and one for its unit, as
 * final fields set once by the constructor. No observable fields are registered.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.lorvavel.vitiaz.weather.widget.RecyclerViewAtViewPager2;

public abstract class PrecipitationBaseBinding extends ViewDataBinding {
   @NonNull
   public final RecyclerViewAtViewPager2 precipitationView;
   @NonNull
   public final TextView unitView;
   @NonNull
   public final TextView valueView;

   /**
    * Takes the value view before the unit view, the reverse of the order in which the fields are
    * declared.
    */
   public PrecipitationBaseBinding(Object _bindingComponent, View _root, RecyclerViewAtViewPager2 precipitationView, TextView valueView, TextView unitView) {
      super(_bindingComponent, _root, 0);
      this.precipitationView = precipitationView;
      this.valueView = valueView;
      this.unitView = unitView;
   }
}
