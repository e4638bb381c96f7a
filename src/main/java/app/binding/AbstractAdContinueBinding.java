/*
 * Declares the typed view holder for an ad screen with a continue action. The constructor receives
 * the ad container and two text views already found in the inflated layout and keeps them as final
 * fields for callers.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class AbstractAdContinueBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout adContainer;

  @NonNull
  public final TextView continueText;

  @NonNull
  public final TextView extText;

  public AbstractAdContinueBinding(Object _bindingComponent, View _root,
      FrameLayout adNativeContainer, TextView tvContinue, TextView tvExt) {
    super(_bindingComponent, _root, 0);
    this.adContainer = adNativeContainer;
    this.continueText = tvContinue;
    this.extText = tvExt;
  }
}
