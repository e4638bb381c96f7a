/*
 * Listens to the in-animation that MarqueeView.flipIn plays. At the start it hides the previous
 * item view and shows the current one. At the end it moves currentView into previousView, rebinds
 * currentView for currentPosition, and posts the next FLIP message after interval while isRunning
 * is true, so each flip schedules the following one through the handler.
 */
package com.lorvavel.vitiaz.weather.function.news.view.marqueeview;

import android.view.View;
import android.view.animation.Animation;

/**
 * 进入动画的监听：开始时隐藏previousView、显示currentView；
 * 结束后currentView更新为当前位置的内容, 并在间隔后安排下一次切换
 */
public final class MarqueeAnimationListener implements Animation.AnimationListener {
    public final MarqueeView marquee;

    /**
     * onAnimationStart: 动画开始时，隐藏old， 显示new
     */
    @Override
    public final void onAnimationStart(Animation animation) {
        final View oldView = marquee.previousView;
        oldView.setVisibility(View.GONE);

        marquee.currentView.setVisibility(View.VISIBLE);

        if (marquee.flipListener != null) {
            marquee.flipListener.onFlipStart();
        }
    }

    /**
     * currentView更新为当前位置的内容，移除待处理的切换消息，
     * 仍在运行时在interval后再次切换
     */
    @Override
    public final void onAnimationEnd(Animation animation) {
        marquee.previousView = marquee.currentView;
        marquee.currentView = marquee.getItemView(marquee.currentPosition);

        if (marquee.flipListener != null) {
            marquee.flipListener.onFlipEnd();
        }

        // Dropping any pending FLIP before sending a new one leaves at most one delayed flip
        // queued, so repeated animation ends do not stack timers.
        marquee.handler.removeMessages(MarqueeView.FLIP);
        if (marquee.isRunning) {
            marquee.handler.sendEmptyMessageDelayed(MarqueeView.FLIP, marquee.interval);
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }

    public MarqueeAnimationListener(MarqueeView marqueeView) {
        marquee = marqueeView;
    }
}
