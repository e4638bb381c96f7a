/*
 * Maps the rating to dialog state in three cases: 0 or less hides the comment views and disables
 * submit, 5 or more enables submit with the comment views hidden, and anything between, such as
 * 3.0, enables submit and shows both comment views. fromUser is ignored, so programmatic changes
 * apply too.
 */
package com.lorvavel.vitiaz.weather.function.grade

import android.view.View
import android.widget.RatingBar

class FiveStarRatingListener(private val fragment: GradeDialogFragment) : RatingBar.OnRatingBarChangeListener {
    override fun onRatingChanged(ratingBar: RatingBar?, rating: Float, fromUser: Boolean) {
        if (rating <= 0) {
            fragment.binding.commentInput.visibility = View.GONE
            fragment.binding.submitView.isEnabled = false
            fragment.binding.goodCommentView.visibility = View.GONE
        } else if (rating >= 5) {
            fragment.binding.commentInput.visibility = View.GONE
            fragment.binding.submitView.isEnabled = true
            fragment.binding.goodCommentView.visibility = View.GONE
        } else {
            fragment.binding.submitView.isEnabled = true
            fragment.binding.goodCommentView.visibility = View.VISIBLE
            fragment.binding.commentInput.visibility = View.VISIBLE
        }
    }
}
