/*
 * Declares the base binding for a result screen with an icon, an animated description text and a
 * title. The three views are stored as final fields, and no observable fields are tracked.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.lorvavel.vitiaz.weather.function.recall.result.RecallResultAnimTextView;

public abstract class AbstractRecallResultBinding extends ViewDataBinding {
  /**
   * A public constant, fixed at 0 by the static initializer. Being static final, it is set once
   * when the class loads.
   */
  public static final int defaultState;

  static {
    defaultState = 0;
  }

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final RecallResultAnimTextView resultText;

  @NonNull
  public final AppCompatTextView titleText;

  public AbstractRecallResultBinding(Object _bindingComponent, View _root, ImageView ivIcon,
      RecallResultAnimTextView tvDescribe, AppCompatTextView tvTitle) {
    super(_bindingComponent, _root, 0);
    this.imageView = ivIcon;
    this.resultText = tvDescribe;
    this.titleText = tvTitle;
  }
}
