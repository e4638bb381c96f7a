/*
 * A frame layout that cycles through tips by sliding a newly inflated row in from the right edge
 * over the current one. All state changes run through one main-looper handler. Message 3 starts
 * the cycle, 1 shows the next tip while running, 2 removes the outgoing row and promotes the
 * incoming one, and 4 stops. Attach, detach, setTipsData and startMarquee only post messages, and
 * the animation listeners receive this view so they can reach the handler.
 */
package com.lorvavel.vitiaz.weather.widget

import android.animation.ValueAnimator
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.lorvavel.vitiaz.R
import com.lorvavel.vitiaz.weather.function.news.DialogClickListener
import com.lorvavel.vitiaz.weather.main.tips.TipItem

class TipsMarqueeView(context: Context) : FrameLayout(context), Handler.Callback {

    companion object {
        const val defaultIndex = 0

        // Lets the marquee's animation listeners reach the private handler.
        @JvmStatic
        fun handlerOf(marquee: TipsMarqueeView): Handler {
            return marquee.mHandler
        }
    }

    /**
     * A random start from 0 to 10 inclusive; showNextTip wraps it by the list size, so the first
     * tip shown varies.
     */
    private var currentIndex = (0..10).random()

    var itemClickListener: OnItemClickListener? = null

    /**
     * Created lazily on first use with this view as its callback.
     */
    private val mHandler by lazy {
        Handler(Looper.getMainLooper(), this)
    }

    /**
     * The row already on screen; nextView is the one sliding in, and message 2 removes this one
     * and promotes the other.
     */
    private var currentView: View? = null

    private var nextView: View? = null

    private var running = false

    private val tips: ArrayList<TipItem> = ArrayList()

    private fun showNextTip() {
        val view = LayoutInflater.from(context)
            .inflate(R.layout.item_marquee_layout, this, false)

        // Needs at least one tip, or the modulo divides by zero. Example: 3 tips with currentIndex
        // 7 shows tip 1, and the next call shows tip 2.
        val item = tips[currentIndex % tips.size]
        view.findViewById<TextView>(R.id.tv_title).text = item.title
        // A tap on the row goes to DialogClickListener with this view, the tip and kind 1.
        view.setOnClickListener(DialogClickListener(this, item, 1))
        currentIndex++

        val layoutParams = LayoutParams(-1, -2)
        // MATCH_PARENT width, WRAP_CONTENT height; the row starts one full view width to the
        // right, outside the visible area, and is added above the current row.
        view.translationX = width.toFloat()
        addView(view, layoutParams)

        nextView = view
        val current = currentView
        //animation
        ValueAnimator.ofFloat(0f,width.toFloat()).apply {
            addUpdateListener (MarqueeAnimationUpdateListener(current, view, this@TipsMarqueeView))
            addListener(MarqueeAnimatorListener(this@TipsMarqueeView))
            duration = 600
            start()
        }
    }

    fun startMarquee() {
        mHandler.sendMessage(mHandler.obtainMessage(3))
    }

    fun stopMarquee() {
        running = false
        mHandler.removeMessages(1)
        // Drops every pending message of any kind, not only message 1.
        mHandler.removeCallbacksAndMessages(null)
    }

    override fun handleMessage(msg: Message): Boolean {
        when (msg.what) {
            1 -> {
                if (running) {
                    showNextTip()
                }
            }
            2 -> {
                currentView?.let {
                    removeView(it)
                }
                currentView = nextView
                nextView = null
            }
            3 -> {
                // Ignored while detached, with no tips or already running, so repeated starts from
                // attach, setTipsData and startMarquee never start two cycles.
                if (isAttachedToWindow && tips.isNotEmpty() && !running) {
                    running = true
                    showNextTip()
                }
            }
            4 -> {
                running = false
                mHandler.removeMessages(1)
                mHandler.removeCallbacksAndMessages(null)
            }
        }
        // Returns true for every code, so unknown codes are consumed as well.
        return true
    }

    fun setMarqueeCallback(listener: OnItemClickListener) {
        this.itemClickListener = listener
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        mHandler.sendMessage(mHandler.obtainMessage(3))
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Posted rather than run directly, so the stop happens after any message already due ahead
        // of it.
        mHandler.sendMessage(mHandler.obtainMessage(4))
    }

    fun setTipsData(list: List<TipItem>?) {
        list?.let {
            // Appends to the existing tips rather than replacing them; a null list is ignored.
            tips.addAll(it)
            mHandler.sendMessage(mHandler.obtainMessage(3))
        }
    }

    interface OnItemClickListener {
        fun onItemClick(tip: TipItem)
    }

}
