package marqueeflip;

import android.view.animation.Animation;

import com.lorvavel.vitiaz.weather.function.news.view.marqueeview.MarqueeView;

/**
 * Out-animation of the shown item: when it ends, the marquee moves to the next item (after the last
 * comes the first) and flips it in.
 */
public final class OutAnimationListener implements Animation.AnimationListener {
    private final MarqueeView marquee;

    public OutAnimationListener(MarqueeView marquee) {
        this.marquee = marquee;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        int size = marquee.adapter.dataList.size();
        if (!marquee.isRunning || size == 0) {
            return;
        }
        marquee.currentPosition = (marquee.currentPosition + 1) % size;
        MarqueeView.flipIn(marquee);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
