/*
 * Base data binding that keeps two text views, a title and a description, given by a subclass, and
 * tracks no observable fields.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class TwoTextBinding2 extends ViewDataBinding {

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView descText;

  public TwoTextBinding2(Object _bindingComponent, View _root, TextView titleText,
      TextView descText) {
    super(_bindingComponent, _root, 0);
    this.titleText = titleText;
    this.descText = descText;
  }
}
