/*
 * Holds a panel's views, namely two LinearLayouts, a MediumBoldTextView for cancel and confirm and
 * title text views, under a FrameLayout that serves as the ViewBinding root. All six are set once
 * in the constructor, since every field is final.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.lorvavel.vitiaz.weather.widget.MediumBoldTextView;

public final class WeatherItemBinding  implements ViewBinding {
  @NonNull
  public final FrameLayout rootLayout;
  @NonNull
  public final LinearLayout layoutRoot;
  @NonNull
  public final LinearLayout topLl;
  @NonNull
  public final MediumBoldTextView tvCancel;
  @NonNull
    public final TextView tvConfirm;

  @NonNull
    public final TextView tvTitle;

  /**
   * Each parameter is stored into the field of the same name in declared order; layoutRoot and
   * topLl share a type, so their order matters.
   */
  public WeatherItemBinding(@NonNull FrameLayout rootLayout, @NonNull LinearLayout layoutRoot, @NonNull LinearLayout topLl, @NonNull MediumBoldTextView tvCancel, @NonNull TextView tvConfirm, @NonNull TextView tvTitle  ){
    this.rootLayout = rootLayout;
    this.layoutRoot = layoutRoot;
    this.topLl = topLl;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
    this.tvTitle = tvTitle;
  }

  /**
   * The root is the FrameLayout passed first to the constructor, not layoutRoot or
   * topLl.
   */
  @Override
  @NonNull
  public final View getRoot() {
    return rootLayout;
  }
}
