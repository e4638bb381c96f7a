/*
 * Hosts the rating dialog. show() is the entry point: it reuses any fragment already under
 * "tag_grade_dialog" or creates one, passes the caller's source in the arguments, then shows it
 * under that tag. When the view is ready, setupListeners logs a show event with the source and
 * wires the like row, the rating bar and the submit button, each listener receiving this fragment.
 */
package com.lorvavel.vitiaz.weather.function.grade

import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.FragmentManager
import app.binding.CommentBaseBinding
import coil.request.ProtoRequestConverter
import com.lorvavel.vitiaz.R
import com.lorvavel.vitiaz.weather.common.base.LocationViewModel
import app.clicks.BaseDialogFragment
import app.clicks.DialogClickListener
import app.clicks.TaggedClickListener

class GradeDialogFragment : BaseDialogFragment<LocationViewModel, CommentBaseBinding>() {
    companion object {
        fun show(manager: FragmentManager, source: String?) {
            // Fragment.show commits a transaction, which throws after state is saved, so the
            // request is dropped instead.
            if (manager.isStateSaved) {
                return
            }
            val fragment =
                manager.findFragmentByTag("tag_grade_dialog")
            // An existing instance is removed and shown again with fresh arguments so it carries
            // the new source.
            if (fragment is GradeDialogFragment) {
                val bundle = Bundle()
                bundle.putString("source", source)
                fragment.arguments = bundle
                manager.beginTransaction().remove(fragment).commitAllowingStateLoss()
                // A failure is only printed and the dialog stays hidden; the caller is not told.
                try {
                    fragment.show(manager, "tag_grade_dialog")
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            } else {
                try {
                    val dialog = GradeDialogFragment()
                    val bundle = Bundle()
                    bundle.putString("source", source)
                    dialog.arguments = bundle
                    dialog.show(manager, "tag_grade_dialog")
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    override val layoutId: Int
        get() = R.layout.dialog_grade

    override val viewModelClass: Class<LocationViewModel>
        get() = LocationViewModel::class.java

    /**
     * No changes are made to the dialog window here.
     */
    override fun configureDialog(dialog: Dialog) {

    }

    override fun setupListeners() {
        // Falls back to "sign_out" when no source was passed, for example when show received null.
        val source = arguments?.get("source") ?: "sign_out"
        ProtoRequestConverter.z("event_praise_guide_show", "source", source, null)
        binding.likeParent.setOnClickListener(TaggedClickListener(this@GradeDialogFragment, 5))
        // The submit button stays disabled until a rating above zero is chosen.
        binding.ratingBar.onRatingBarChangeListener = FiveStarRatingListener(this@GradeDialogFragment)
        binding.submitView.setOnClickListener(DialogClickListener(this@GradeDialogFragment, 7))
    }
}
