/*
 * Holds one divider view from a video card layout as a final field. No observable fields are
 * tracked.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class AbstractVideoCardBinding extends ViewDataBinding {
  @NonNull
  public final View divider;

  public AbstractVideoCardBinding(Object _bindingComponent, View _root, View lineTopBottom) {
    super(_bindingComponent, _root, 0);
    this.divider = lineTopBottom;
  }
}
