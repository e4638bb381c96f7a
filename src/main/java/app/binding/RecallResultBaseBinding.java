/*
 * Keeps an icon, a result list and a title text of a recall-result layout, and holds one bindable
 * view model that subclasses set through setResult.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.lorvavel.vitiaz.weather.function.recall.result.RecallResultViewModel;

public abstract class RecallResultBaseBinding extends ViewDataBinding {
  public static final int NO_FLAGS;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final RecyclerView resultList;

  @NonNull
  public final TextView titleText;

  @Bindable
  public RecallResultViewModel result;

  static {
    NO_FLAGS = 0;
  }

  public RecallResultBaseBinding(Object _bindingComponent, View _root, ImageView iconView,
      RecyclerView resultList, TextView titleText) {
    // Three observable local fields are reserved for the three LiveData values a subclass
    // registers under ids 0 to 2.
    super(_bindingComponent, _root, 3);
    this.iconView = iconView;
    this.resultList = resultList;
    this.titleText = titleText;
  }

  public abstract void setResult(@Nullable RecallResultViewModel result);
}
