/*
 * Binds a ConstraintLayout-rooted layout that includes a weather layout. mapBindings collects
 * views into a 9-slot array, and the private constructor passes four of them to
 * WidgetConfigBaseBinding. It converts the included view in slot 2 into a
 * WeatherLayoutIncludeBinding through bindWeatherLayout, which looks up each required child by id
 * and fails on the first one missing. After construction the only state is a dirty flag that
 * invalidateAll raises to 1 and executeBindings clears to 0.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvavel.vitiaz.R;

public final class WidgetLayoutBinding extends WidgetConfigBaseBinding {
   @Nullable
   public static final SparseIntArray VIEW_IDS;
   public long dirtyFlags;

   static {
      // Slots start at 2 here. Slot 0 is the root, and slot 1, which VIEW_IDS does not list, is
      // the view the constructor reads as contentFrame.
      VIEW_IDS = new SparseIntArray();
      VIEW_IDS.put(R.id.widget_style, 2);
      VIEW_IDS.put(R.id.cl_action, 3);
      VIEW_IDS.put(R.id.iv_back, 4);
      VIEW_IDS.put(R.id.widget_bg, 5);
      VIEW_IDS.put(R.id.widget_des, 6);
      VIEW_IDS.put(R.id.btn_widget_add, 7);
      VIEW_IDS.put(R.id.bottom_space, 8);
   }

   public WidgetLayoutBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
      // 9 is the highest listed slot, 8, plus one.
      this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, null, VIEW_IDS));
   }

   private WidgetLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
      // Arguments by slot: slot 7 (R.id.btn_widget_add) becomes addButton, slot 3 (R.id.cl_action)
      // actionLayout, slot 5 (R.id.widget_bg) backgroundView and slot 1 contentFrame. Slot 2 is
      // turned into a nested binding before the super call, so a missing child there throws before
      // any field is set.
      super(bindingComponent, root, (TextView)bindings[7], (ConstraintLayout)bindings[3], (View)bindings[5], (FrameLayout)bindings[1], bindWeatherLayout((View)bindings[2]));
      this.dirtyFlags = -1L;
      ((ConstraintLayout)bindings[0]).setTag((Object)null);
      // The base constructor has already stored slot 1 in contentFrame, so this clears that view's
      // tag, just as the previous statement does for the root.
      this.contentFrame.setTag((Object)null);
      // Attaches this binding to the root view so it can be looked up from there.
      this.setRootTag(root);
      // Leaves dirtyFlags at 1 and requests a rebind; the -1 above never survives construction.
      this.invalidateAll();
   }

   // Binds the included weather layout; null when it is absent, throws when a required child is missing.
   @Nullable
   static WeatherLayoutIncludeBinding bindWeatherLayout(@Nullable View view) {
      // view is null when the layout has no R.id.widget_style, because slot 2 is then never
      // filled.
      if (view != null) {
         // id always names the child currently being looked up. When a lookup fails, id still
         // holds that child's id for the exception message.
         int id = R.id.iv_logo_weather;
         // findChildViewById searches below view. A child with the right id but a different type
         // fails the cast with ClassCastException instead of reaching the null check.
         ImageView ivLogoWeather = (ImageView)ViewBindings.findChildViewById(view, R.id.iv_logo_weather);
         if (ivLogoWeather != null) {
            id = R.id.iv_weather_state_1;
            ImageView ivWeatherState1 = (ImageView)ViewBindings.findChildViewById(view, R.id.iv_weather_state_1);
            if (ivWeatherState1 != null) {
               id = R.id.iv_weather_state_2;
               ImageView ivWeatherState2 = (ImageView)ViewBindings.findChildViewById(view, R.id.iv_weather_state_2);
               if (ivWeatherState2 != null) {
                  id = R.id.iv_weather_state_3;
                  ImageView ivWeatherState3 = (ImageView)ViewBindings.findChildViewById(view, R.id.iv_weather_state_3);
                  if (ivWeatherState3 != null) {
                     id = R.id.iv_weather_state_4;
                     ImageView ivWeatherState4 = (ImageView)ViewBindings.findChildViewById(view, R.id.iv_weather_state_4);
                     if (ivWeatherState4 != null) {
                        id = R.id.iv_weather_state_5;
                        ImageView ivWeatherState5 = (ImageView)ViewBindings.findChildViewById(view, R.id.iv_weather_state_5);
                        if (ivWeatherState5 != null) {
                           id = R.id.iv_weather_state_6;
                           ImageView ivWeatherState6 = (ImageView)ViewBindings.findChildViewById(view, R.id.iv_weather_state_6);
                           if (ivWeatherState6 != null) {
                              id = R.id.iv_weather_state_7;
                              ImageView ivWeatherState7 = (ImageView)ViewBindings.findChildViewById(view, R.id.iv_weather_state_7);
                              if (ivWeatherState7 != null) {
                                 id = R.id.recycler_view;
                                 // The child with R.id.recycler_view is cast to LinearLayout, so
                                 // the included layout must use a LinearLayout there.
                                 LinearLayout recyclerView = (LinearLayout)ViewBindings.findChildViewById(view, R.id.recycler_view);
                                 if (recyclerView != null) {
                                    id = R.id.tv_city;
                                    TextView tvCity = (TextView)ViewBindings.findChildViewById(view, R.id.tv_city);
                                    if (tvCity != null) {
                                       id = R.id.tv_date_1;
                                       TextView tvDate1 = (TextView)ViewBindings.findChildViewById(view, R.id.tv_date_1);
                                       if (tvDate1 != null) {
                                          id = R.id.tv_date_2;
                                          TextView tvDate2 = (TextView)ViewBindings.findChildViewById(view, R.id.tv_date_2);
                                          if (tvDate2 != null) {
                                             id = R.id.tv_date_3;
                                             TextView tvDate3 = (TextView)ViewBindings.findChildViewById(view, R.id.tv_date_3);
                                             if (tvDate3 != null) {
                                                id = R.id.tv_date_4;
                                                TextView tvDate4 = (TextView)ViewBindings.findChildViewById(view, R.id.tv_date_4);
                                                if (tvDate4 != null) {
                                                   id = R.id.tv_date_5;
                                                   TextView tvDate5 = (TextView)ViewBindings.findChildViewById(view, R.id.tv_date_5);
                                                   if (tvDate5 != null) {
                                                      id = R.id.tv_date_6;
                                                      TextView tvDate6 = (TextView)ViewBindings.findChildViewById(view, R.id.tv_date_6);
                                                      if (tvDate6 != null) {
                                                         id = R.id.tv_date_7;
                                                         TextView tvDate7 = (TextView)ViewBindings.findChildViewById(view, R.id.tv_date_7);
                                                         if (tvDate7 != null) {
                                                            id = R.id.tv_temp;
                                                            TextView tvTemp = (TextView)ViewBindings.findChildViewById(view, R.id.tv_temp);
                                                            if (tvTemp != null) {
                                                               id = R.id.tv_weather;
                                                               TextView tvWeather = (TextView)ViewBindings.findChildViewById(view, R.id.tv_weather);
                                                               if (tvWeather != null) {
                                                                  // Reached only when every lookup succeeds. The
                                                                  // included root itself is cast to LinearLayout and
                                                                  // passed first, followed by the logo, the seven
                                                                  // state icons, the city text, the seven date texts,
                                                                  // the temperature text and the weather text.
                                                                  return new WeatherLayoutIncludeBinding((LinearLayout)view, ivLogoWeather, ivWeatherState1, ivWeatherState2, ivWeatherState3, ivWeatherState4, ivWeatherState5, ivWeatherState6, ivWeatherState7, tvCity, tvDate1, tvDate2, tvDate3, tvDate4, tvDate5, tvDate6, tvDate7, tvTemp, tvWeather);
                                                               }
                                                            }
                                                         }
                                                      }
                                                   }
                                                }
                                             }
                                          }
                                       }
                                    }
                                 }
                              }
                           }
                        }
                     }
                  }
               }
            }
         }

         // Every failed check falls through to this line. For example, if R.id.iv_weather_state_3
         // is missing, id was last set to it, and the message ends with its full resource name in
         // the form package:id/iv_weather_state_3.
         throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
      } else {
         // The constructor then passes this null on as widgetStyle.
         return null;
      }
   }

   @Override
   public final void executeBindings() {
      synchronized(this) {
         // No variables are bound, so executing the bindings only marks the state clean.
         this.dirtyFlags = 0L;
      }
   }

   @Override
   public final boolean hasPendingBindings() {
      synchronized(this) {
         // True after construction or after invalidateAll, until executeBindings has run.
         if (this.dirtyFlags != 0L) {
            return true;
         }
         return false;
      }
   }

   @Override
   public final void invalidateAll() {
      // Written under the instance lock, the same lock that executeBindings and hasPendingBindings
      // take, so all three see one consistent value.
      synchronized(this) {
         this.dirtyFlags = 1L;
      }

      // Called after the lock is released; it asks the binding library to run the bindings later.
      this.requestRebind();
   }

   @Override
   public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      // No observable fields are registered, so no field change ever triggers a rebind.
      return false;
   }

   @Override
   public final boolean setVariable(int variableId, @Nullable Object variable) {
      return true;
   }
}
