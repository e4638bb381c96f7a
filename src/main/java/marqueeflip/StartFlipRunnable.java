package marqueeflip;

import com.lorvavel.vitiaz.weather.function.news.view.marqueeview.MarqueeView;

/**
 * Posted by MarqueeView.setAdapter: once laid out, the first item flips in and the carousel runs.
 */
public final class StartFlipRunnable implements Runnable {
    private final MarqueeView marquee;

    public StartFlipRunnable(MarqueeView marquee) {
        this.marquee = marquee;
    }

    @Override
    public void run() {
        if (marquee.isRunning && marquee.currentView != null && !marquee.adapter.dataList.isEmpty()) {
            MarqueeView.flipIn(marquee);
        }
    }
}
