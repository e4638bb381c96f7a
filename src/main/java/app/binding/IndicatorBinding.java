/*
 * Abstract base for data bindings of a header with a page indicator, left and right press-state
 * buttons, a logo, and title and subtitle texts. Subclasses locate these views and pass them to
 * the constructor, which stores them in final fields. The 0 passed to ViewDataBinding is the count
 * of observed local fields, so none are watched.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.lorvavel.vitiaz.weather.widget.PressStateImage;
import com.zhpan.indicator.IndicatorView;

public abstract class IndicatorBinding extends ViewDataBinding {

  @NonNull
  public final IndicatorView indicator;

  @NonNull
  public final PressStateImage leftButton;

  @NonNull
  public final ImageView logoImage;

  @NonNull
  public final PressStateImage rightButton;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  public IndicatorBinding(Object _bindingComponent, View _root,
      IndicatorView indicator, PressStateImage leftButton, ImageView logoImage,
      PressStateImage rightButton, TextView titleText, TextView subtitleText) {
    super(_bindingComponent, _root, 0);
    this.indicator = indicator;
    this.leftButton = leftButton;
    this.logoImage = logoImage;
    this.rightButton = rightButton;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }

}
