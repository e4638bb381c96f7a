/*
 * Holds direct references to the views of a page rooted at a ConstraintLayout, among them two
 * images, a custom scrolling list, a marquee text, a scroll container, two TextViews and a
 * WebView. All of them come from the caller through the constructor.
 */
package app.binding;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lorvavel.vitiaz.weather.function.news.view.ScrollLayout;
import com.lorvavel.vitiaz.weather.function.news.view.ScrollRecyclerView;
import com.lorvavel.vitiaz.weather.function.news.view.marqueeview.MarqueeView;

public final class NewsPageBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivLeft;

  @NonNull
  public final ImageView ivRight;

  @NonNull
  public final ScrollRecyclerView newsList;

  @NonNull
  public final MarqueeView tvNews;

  @NonNull
  public final ScrollLayout scrollLayout;

  @NonNull
  public final TextView tvNewsTitle;

  @NonNull
  public final TextView tvNewsToMore;

  @NonNull
  public final WebView wvNews;

  /**
   * Arguments are positional. ivLeft and ivRight are adjacent ImageViews, and tvNewsTitle and
   * tvNewsToMore are adjacent TextViews, so a swap in either pair compiles but binds the wrong
   * views.
   */
  public NewsPageBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivLeft,
      @NonNull ImageView ivRight, @NonNull ScrollRecyclerView newsList,
      @NonNull MarqueeView tvNews, @NonNull ScrollLayout scrollLayout,
      @NonNull TextView tvNewsTitle, @NonNull TextView tvNewsToMore, @NonNull WebView wvNews) {
    this.rootView = rootView;
    this.ivLeft = ivLeft;
    this.ivRight = ivRight;
    this.newsList = newsList;
    this.tvNews = tvNews;
    this.scrollLayout = scrollLayout;
    this.tvNewsTitle = tvNewsTitle;
    this.tvNewsToMore = tvNewsToMore;
    this.wvNews = wvNews;
  }

  @Override
  @NonNull
  public final View getRoot() {
    // Returns the ConstraintLayout given as rootView.
    return rootView;
  }
}
