/*
 * Abstract base for data bindings whose layout holds one radio button. The subclass finds the
 * button and passes it in, and flagValue is a constant 0 set in a static block.
 */
package app.binding;

import android.view.View;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class RadioBinding extends ViewDataBinding {

  public static final int flagValue;

  static {
    flagValue = 0;
  }

  @NonNull
  public final RadioButton radioButton;

  public RadioBinding(Object _bindingComponent, View _root, RadioButton radioButton) {
    super(_bindingComponent, _root, 0);
    this.radioButton = radioButton;
  }

}
