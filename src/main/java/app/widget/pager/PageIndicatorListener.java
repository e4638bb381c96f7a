/*
 * A page-change listener that also accepts bubble style options and can be cleared.
 */
package app.widget.pager;

import androidx.viewpager.widget.ViewPager;

import ui.theme.BubbleStyle;

public interface PageIndicatorListener extends ViewPager.OnPageChangeListener {
    void setIndicatorOptions(BubbleStyle data);
    void clear();
}
