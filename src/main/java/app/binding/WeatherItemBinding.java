package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.lorvavel.vitiaz.weather.widget.MediumBoldTextView;

/**
 * Plain view binding holder. Every field is required and set once in the constructor.
 */
public final class WeatherItemBinding  implements ViewBinding {
  @NonNull
  public final FrameLayout rootLayout;
  @NonNull
  public final LinearLayout contentLayout;
  @NonNull
  public final LinearLayout footerLayout;
  @NonNull
  public final MediumBoldTextView titleView;
  @NonNull
    public final TextView subtitleView;

  @NonNull
    public final TextView valueView;

  public WeatherItemBinding(@NonNull FrameLayout rootLayout, @NonNull LinearLayout contentLayout, @NonNull LinearLayout footerLayout, @NonNull MediumBoldTextView titleView, @NonNull TextView subtitleView, @NonNull TextView valueView  ){
    this.rootLayout = rootLayout;
    this.contentLayout = contentLayout;
    this.footerLayout = footerLayout;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
    this.valueView = valueView;
  }

  /**
   * The root is the FrameLayout passed first to the constructor, not contentLayout or
   * footerLayout.
   */
  @Override
  @NonNull
  public final View getRoot() {
    return rootLayout;
  }
}
