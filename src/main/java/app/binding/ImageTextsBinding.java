/*
 * Abstract base for data bindings whose layout has an icon and two texts. Subclasses look up the
 * views and pass them in, and the 0 given to ViewDataBinding means no observable local fields are
 * tracked.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ImageTextsBinding extends ViewDataBinding {

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView contentText;

  public ImageTextsBinding(Object _bindingComponent, View _root,
      ImageView iconView, TextView titleText, TextView contentText) {
    super(_bindingComponent, _root, 0);
    this.iconView = iconView;
    this.titleText = titleText;
    this.contentText = contentText;
  }

}
