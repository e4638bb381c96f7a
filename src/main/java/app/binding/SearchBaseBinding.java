/*
 * Base for a search screen binding: it keeps the text input, an ad container, the result
 * RecyclerView, back and cancel image views and a PressStateImage map button as final fields. A
 * subclass supplies each view once through the constructor.
 */
package app.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.lorvavel.vitiaz.weather.widget.PressStateImage;

public abstract class SearchBaseBinding extends ViewDataBinding {
  @NonNull
  public final EditText searchInput;

  @NonNull
  public final FrameLayout adContainer;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final ImageView cancelButton;

  @NonNull
  public final PressStateImage mapButton;

  public SearchBaseBinding(Object _bindingComponent, View _root,
      EditText searchInput, FrameLayout adContainer,
      RecyclerView recyclerView, ImageView backButton, ImageView cancelButton,
      PressStateImage mapButton) {
    // The 0 means ViewDataBinding tracks no observable local fields for this layout.
    super(_bindingComponent, _root, 0);
    this.searchInput = searchInput;
    this.adContainer = adContainer;
    this.recyclerView = recyclerView;
    this.backButton = backButton;
    this.cancelButton = cancelButton;
    this.mapButton = mapButton;
  }
}
