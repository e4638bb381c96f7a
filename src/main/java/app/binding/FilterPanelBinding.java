/*
 * Holds direct references to a filter panel inside a nested scroll view: a title text, a spinner
 * and thirteen buttons. The constructor only stores what it is given, so whoever builds it must
 * already have located every view. getRoot returns the scroll view, which is the view to attach or
 * show. No ids are looked up and nothing is bound, so the class holds no state beyond these final
 * references.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

public final class FilterPanelBinding implements ViewBinding {
  @NonNull
  public final NestedScrollView rootView;

  // views
  @NonNull
  public final Button firstButton;

  @NonNull
  public final Spinner spinner;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final Button secondButton;

  @NonNull
  public final Button thirdButton;

  @NonNull
  public final Button fourthButton;

  @NonNull
  public final Button fifthButton;

  @NonNull
  public final Button sixthButton;

  @NonNull
  public final Button seventhButton;

  @NonNull
  public final Button eighthButton;

  @NonNull
  public final Button ninthButton;

  @NonNull
  public final Button tenthButton;

  @NonNull
  public final Button eleventhButton;

  @NonNull
  public final Button twelfthButton;

  @NonNull
  public final Button thirteenthButton;

  /**
   * Parameter order puts the spinner and title between the first and second buttons. Swapping two
   * Button arguments still compiles, but the wrong buttons would then be wired to the wrong
   * fields.
   */
  public FilterPanelBinding(@NonNull NestedScrollView rootView,
      @NonNull Button firstButton,
      @NonNull Spinner spinner,
      @NonNull TextView titleText,
      @NonNull Button secondButton,
      @NonNull Button thirdButton,
      @NonNull Button fourthButton,
      @NonNull Button fifthButton,
      @NonNull Button sixthButton,
      @NonNull Button seventhButton,
      @NonNull Button eighthButton,
      @NonNull Button ninthButton,
      @NonNull Button tenthButton,
      @NonNull Button eleventhButton,
      @NonNull Button twelfthButton,
      @NonNull Button thirteenthButton) {
    this.rootView = rootView;
    this.firstButton = firstButton;
    this.spinner = spinner;
    this.titleText = titleText;
    this.secondButton = secondButton;
    this.thirdButton = thirdButton;
    this.fourthButton = fourthButton;
    this.fifthButton = fifthButton;
    this.sixthButton = sixthButton;
    this.seventhButton = seventhButton;
    this.eighthButton = eighthButton;
    this.ninthButton = ninthButton;
    this.tenthButton = tenthButton;
    this.eleventhButton = eleventhButton;
    this.twelfthButton = twelfthButton;
    this.thirteenthButton = thirteenthButton;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

}
