/*
 * Holds a root constraint layout with a title and a content text view for a subclass to fill in;
 * with zero observable local fields passed to the base, no data changes are watched.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class TitleContentBaseBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView contentText;

  public TitleContentBaseBinding(Object _bindingComponent, View _root,
      ConstraintLayout rootLayout, TextView titleText, TextView contentText) {
    super(_bindingComponent, _root, 0);
    this.rootLayout = rootLayout;
    this.titleText = titleText;
    this.contentText = contentText;
  }
}
