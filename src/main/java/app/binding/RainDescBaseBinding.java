/*
 * Holds an included date sub-binding and a rain description text view for a subclass to fill in;
 * NO_FLAGS is a zero constant and the base observes no fields.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class RainDescBaseBinding extends ViewDataBinding {
  public static final int NO_FLAGS;

  @NonNull
  public final DateFrameBinding dateInclude;

  @NonNull
  public final TextView rainDesc;

  static {
    NO_FLAGS = 0;
  }

  public RainDescBaseBinding(Object _bindingComponent, View _root, DateFrameBinding dateInclude,
      TextView rainDesc) {
    super(_bindingComponent, _root, 0);
    this.dateInclude = dateInclude;
    this.rainDesc = rainDesc;
  }
}
