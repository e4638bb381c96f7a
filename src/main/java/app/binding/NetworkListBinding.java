/*
 * Holds direct references to the views of a list layout with a banner container, two images, a
 * RecyclerView, an empty-state text and a NetworkStateView. Everything is supplied through the
 * constructor. Nothing is looked up or bound here, and getRoot hands back the LinearLayout root.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lorvavel.vitiaz.weather.widget.NetworkStateView;

public final class NetworkListBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * A FrameLayout given by the caller. This class only holds the reference and adds no children to
   * it.
   */
  @NonNull
  public final FrameLayout adBannerLayout;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivLink;

  @NonNull
  public final RecyclerView rvContent;

  @NonNull
  public final TextView emptyText;

  @NonNull
  public final NetworkStateView viewState;

  /**
   * ivBack and ivLink are adjacent ImageView parameters. Swapping them compiles and
   * binds the wrong views.
   */
  public NetworkListBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout adBannerLayout,
      @NonNull ImageView ivBack, @NonNull ImageView ivLink,
      @NonNull RecyclerView rvContent, @NonNull TextView emptyText,
      @NonNull NetworkStateView viewState) {
    this.rootView = rootView;
    this.adBannerLayout = adBannerLayout;
    this.ivBack = ivBack;
    this.ivLink = ivLink;
    this.rvContent = rvContent;
    this.emptyText = emptyText;
    this.viewState = viewState;
  }

  @Override
  @NonNull
  public final View getRoot() {
    // Returns the same LinearLayout passed in as rootView, so callers attach this view to their
    // container.
    return rootView;
  }
}
