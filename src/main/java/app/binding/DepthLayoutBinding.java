/*
 * Holds the root ConstraintLayout of a depth layout plus two plain views, a header background and
 * a bottom line, and each is assigned once in the constructor.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class DepthLayoutBinding extends ViewDataBinding {
  @NonNull
  public final View bottomLine;

  @NonNull
  public final View depthHeaderBg;

  @NonNull
  public final ConstraintLayout depthRoot;

  public DepthLayoutBinding(Object _bindingComponent, View _root,
      View bottomLine, View depthHeaderBg, ConstraintLayout depthRoot) {
    // The 0 means no observable fields are watched, so field changes never request a rebind.
    super(_bindingComponent, _root, 0);
    this.bottomLine = bottomLine;
    this.depthHeaderBg = depthHeaderBg;
    this.depthRoot = depthRoot;
  }
}
