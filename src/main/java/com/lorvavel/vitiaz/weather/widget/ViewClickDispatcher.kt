/*
 * Click handler whose variant flag decides how the untyped owner is used. For 0, the owner is
 * treated as a RadioGroupListView and its selectedListener is notified. For any other value, the
 * owner and target are passed to FilePickerDialog.b.
 */
package com.lorvavel.vitiaz.weather.widget

import android.view.View
import com.simplemobiletools.commons.dialogs.FilePickerDialog
import com.simplemobiletools.commons.views.MyFloatingActionButton

class ViewClickDispatcher(
    private val owner: Any,
    private val target: View,
    private val variant: Int
) : View.OnClickListener {

    // Variant 0 serves a RadioGroupListView, any other value a FilePickerDialog.
    override fun onClick(view: View) {
        if (variant == 0) {
            val radioGroup = owner as RadioGroupListView
            val target = target
            val initialIndex = RadioGroupListView.DEFAULT_INDEX
            val selected = radioGroup.selectedListener
            // If no selectedListener is set, the click does nothing.
            if (selected != null) {
                target.tag.toString()
                selected.onSelected()
            }
        } else {
            // Both casts throw ClassCastException if this variant is built with an owner or target
            // of another type.
            FilePickerDialog.b(owner as FilePickerDialog, target as MyFloatingActionButton)
        }
    }
}
