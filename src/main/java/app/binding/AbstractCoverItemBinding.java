/*
 * Holds one shape view taken from an inflated item layout as a final field. The 0 passed to
 * ViewDataBinding means no observable fields are tracked.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class AbstractCoverItemBinding extends ViewDataBinding {
  @NonNull
  public final View shapeView;

  public AbstractCoverItemBinding(Object _bindingComponent, View _root, View ivShape) {
    super(_bindingComponent, _root, 0);
    this.shapeView = ivShape;
  }
}
