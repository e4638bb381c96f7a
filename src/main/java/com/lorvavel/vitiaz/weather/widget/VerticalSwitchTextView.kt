/*
 * A text view that steps once through a list of strings, sliding each out and the next in.
 * setTextContent resets the list and index, and the next measure pass posts the out animation 1000
 * ms later. The end of the out animation shows the next string and starts the in animation. The
 * end of the in animation posts a ViewActionRunnable 2000 ms later unless the last string is
 * showing. Both animations last 200 ms, and detaching drops their listeners, which ends the chain.
 */
package com.lorvavel.vitiaz.weather.widget

import android.content.Context
import android.util.AttributeSet
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.appcompat.widget.AppCompatTextView
import com.lorvavel.vitiaz.R
import com.lorvavel.vitiaz.weather.function.simplify.ViewActionRunnable

class VerticalSwitchTextView : androidx.appcompat.widget.AppCompatTextView {
    private val texts: ArrayList<String> = ArrayList()
    private var currentIndex = DEFAULT_FLAG
    /**
     * Lets only the first measure pass after setTextContent post the out animation; setTextContent
     * clears it again.
     */
    private var outAnimationPosted = false
    private val inAnimation: Animation
    val outAnimation: Animation

    constructor(context: Context, attributeSet: AttributeSet) :
            super(context, attributeSet) {
        inAnimation = AnimationUtils.loadAnimation(context, R.anim.anim_bottom_in)
        outAnimation = AnimationUtils.loadAnimation(context, R.anim.anim_bottom_out)
        inAnimation.duration = 200L
        outAnimation.duration = 200L

        inAnimation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation?) {

            }

            override fun onAnimationEnd(animation: Animation?) {
                // At the last string the chain stops, so the list is shown once rather than
                // looping.
                if (currentIndex == texts.size - 1) return
                postDelayed(ViewActionRunnable(this@VerticalSwitchTextView, 1), 2000)
            }

            override fun onAnimationRepeat(animation: Animation?) {

            }
        })
        outAnimation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation?) {

            }

            override fun onAnimationEnd(animation: Animation?) {
                // Example with three strings: the index goes from 0 to 1 and shows the second
                // string; a later out animation makes it 2; one more would make it 3 and return
                // without changing the text.
                currentIndex++
                if (currentIndex >= texts.size) return
                text = texts[currentIndex]
                startAnimation(inAnimation)
            }

            override fun onAnimationRepeat(animation: Animation?) {

            }
        })
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // The listeners are set only in the constructor, so once cleared here the end callbacks
        // stay silent for this instance.
        outAnimation.setAnimationListener(null)

        inAnimation.setAnimationListener(null)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // The first measure pass after new content posts the out animation 1000 ms later.
        if (outAnimationPosted) return
        outAnimationPosted = true
        // The 1000 ms delay keeps the first string on screen that long before it slides out.
        postDelayed({
            startAnimation(outAnimation)
        }, 1000)
    }

    fun setTextContent(items: List<String>) {
        texts.clear()
        texts.addAll(items)
        currentIndex = 0
        outAnimationPosted = false
        // items must not be empty, since texts[0] throws IndexOutOfBoundsException on an empty
        // list.
        text = texts[0]
    }

    companion object {
        const val DEFAULT_FLAG = 0
    }
}
