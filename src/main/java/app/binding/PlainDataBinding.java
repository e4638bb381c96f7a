/*
 * Base data binding with no views of its own and zero observable local fields.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class PlainDataBinding extends ViewDataBinding {
  public PlainDataBinding(Object _bindingComponent, View _root) {
    super(_bindingComponent, _root, 0);
  }
}
