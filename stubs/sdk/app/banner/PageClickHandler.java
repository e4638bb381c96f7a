/* Stand-in for the zhpan BannerViewPager's page-click handler (the library keeps the pager, the page-click listener
   and whether a click switches to the clicked page together), under the name the app's news dispatcher reads. */
package app.banner;

import com.zhpan.bannerview.BannerViewPager;

public final class PageClickHandler {
    public final BannerViewPager<?, ?> viewPager;
    public final BannerViewPager.b_2 pageClickListener;
    public final boolean switchToClicked;

    public PageClickHandler(BannerViewPager<?, ?> viewPager, BannerViewPager.b_2 pageClickListener, boolean switchToClicked) {
        this.viewPager = viewPager;
        this.pageClickListener = pageClickListener;
        this.switchToClicked = switchToClicked;
    }
}
