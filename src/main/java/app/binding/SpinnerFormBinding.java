/*
 * Holds a form made of a recycler list, three spinners and an action button under a linear root,
 * and getRoot returns that root. All views come from the caller already found, and each is stored
 * in its own final field.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class SpinnerFormBinding implements ViewBinding {

  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final Spinner firstSpinner;

  @NonNull
  public final Spinner secondSpinner;

  @NonNull
  public final Spinner thirdSpinner;

  @NonNull
  public final Button actionButton;

  /**
   * The three spinners are told apart only by argument position, so swapping two of them compiles
   * but swaps the fields they land in.
   */
  public SpinnerFormBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView recyclerView, @NonNull Spinner firstSpinner,
      @NonNull Spinner secondSpinner, @NonNull Spinner thirdSpinner,
      @NonNull Button actionButton) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.firstSpinner = firstSpinner;
    this.secondSpinner = secondSpinner;
    this.thirdSpinner = thirdSpinner;
    this.actionButton = actionButton;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
