package com.lorvavel.vitiaz.weather.home.widget

import android.annotation.SuppressLint
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View

/** Sends a single tap on the wind list to the card's onClick; drags still scroll the list. */
class WindTouchListener(private val view: WindWeatherView) : View.OnTouchListener {
    private val detector = GestureDetector(view.context, object : GestureDetector.SimpleOnGestureListener() {
        override fun onSingleTapUp(e: MotionEvent): Boolean {
            view.onClick()
            return true
        }
    })

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(v: View, event: MotionEvent) = detector.onTouchEvent(event)
}
