/*
 * A RecyclerView for use inside a paging parent that decides, per gesture, whether ancestors may
 * take the touch stream. On touch-down it forbids interception. On each move it measures the
 * offset from the down point along the dominant axis and allows interception only when this list
 * cannot scroll that way. Up and cancel release the parent again.
 */
package com.lorvavel.vitiaz.weather.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.abs

class RecyclerViewAtViewPager2 : RecyclerView {

    /**
     * Touch-down position in whole pixels; every move is measured against it, not against the
     * previous move.
     */
    private var downX = 0
    private var downY = 0

    constructor(context: Context, attrs: AttributeSet?) : super(context,attrs)


    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        when (ev.action) {
            MotionEvent.ACTION_DOWN -> {
                downX=ev.x.toInt()
                downY=ev.y.toInt()
                parent.requestDisallowInterceptTouchEvent(true)
            }

            MotionEvent.ACTION_MOVE -> {
                val moveX=ev.x.toInt()
                val moveY=ev.y.toInt()

                val absX=abs(moveX-downX)
                val absY=abs(moveY-downY)

                if(absX>absY){
                    // Example: down at x 100, move to x 60 with a y change of 10. absX 40 beats
                    // absY 10, and canScrollHorizontally(40) asks whether the list can scroll
                    // toward its end; if not, the parent may intercept.
                    parent.requestDisallowInterceptTouchEvent(canScrollHorizontally(downX-moveX) )
                }else{
                    // Equal offsets fall through to this vertical check.
                    parent.requestDisallowInterceptTouchEvent(canScrollVertically(downY-moveY))
                }
            }

            MotionEvent.ACTION_CANCEL ->{
                parent.requestDisallowInterceptTouchEvent(false)
            }
            MotionEvent.ACTION_UP->{
                parent.requestDisallowInterceptTouchEvent(false)
            }
        }
        return super.dispatchTouchEvent(ev)
    }

}
