/*
 * Declares the base binding for a card that shows an image with a title. It exposes two frame
 * containers, the image view and the title text as final fields, which a subclass constructor
 * fills.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class AbstractImageCardBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout primaryFrame;

  @NonNull
  public final FrameLayout secondaryFrame;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView titleText;

  public AbstractImageCardBinding(Object _bindingComponent, View _root,
      FrameLayout flContainer, FrameLayout flImageContainer, ImageView ivImage, TextView tvText) {
    super(_bindingComponent, _root, 0);
    // flContainer becomes primaryFrame and flImageContainer becomes secondaryFrame. Both are
    // FrameLayouts, so passing them swapped would compile without complaint.
    this.primaryFrame = flContainer;
    this.secondaryFrame = flImageContainer;
    this.imageView = ivImage;
    this.titleText = tvText;
  }
}
