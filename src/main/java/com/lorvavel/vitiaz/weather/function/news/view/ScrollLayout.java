package com.lorvavel.vitiaz.weather.function.news.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The news web page's sliding panel (NewsActivity). OPENED shows the panel over the page; EXIT
 * moves it down so that only its top exitOffset pixels stay in view (the marquee strip); CLOSED is
 * the panel fully down (nothing moves it there). The panel starts in EXIT and moves once setMaxHeight gives it the page's
 * height.
 */
public class ScrollLayout extends FrameLayout {

    public enum Status {
        EXIT, OPENED, CLOSED
    }

    private Status currentStatus = Status.EXIT;
    private int maxHeight;
    private int exitOffset;

    public ScrollLayout(Context context) {
        this(context, null);
    }

    public ScrollLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Status getCurrentStatus() {
        return currentStatus;
    }

    /** How far the panel is moved down from its open position, in pixels. */
    public int getScrollOffset() {
        return -getScrollY();
    }

    public int getExitOffset() {
        return exitOffset;
    }

    public void setExitOffset(int exitOffset) {
        this.exitOffset = exitOffset;
        moveTo(currentStatus);
    }

    public void setMaxHeight(int maxHeight) {
        this.maxHeight = maxHeight;
        moveTo(currentStatus);
    }

    public void scrollToOpen() {
        moveTo(Status.OPENED);
    }

    public void scrollToExit() {
        moveTo(Status.EXIT);
    }

    private void moveTo(Status status) {
        currentStatus = status;
        int offset = status == Status.EXIT ? Math.max(0, maxHeight - exitOffset) : 0;
        scrollTo(0, -offset);
    }
}
