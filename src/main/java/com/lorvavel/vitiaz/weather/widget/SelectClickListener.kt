/*
 * Click listener that branches on kind: kind 0 selects index 3 on a FiveSingleChoose and reports
 * it with the fourth string of units, and any other kind passes the three fields, cast, to u_2.a.
 */
package com.lorvavel.vitiaz.weather.widget

import android.view.View
import com.simplemobiletools.commons.dialogs.u_2
import kotlin.jvm.internal.Ref

class SelectClickListener(
    private val owner: Any?,
    private val listener: Any?,
    private val units: Any?,
    private val kind: Int
) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (this.kind) {
            0 -> {
                val choose = this.owner as FiveSingleChoose
                val param = this.listener as OnItemSelectedListener
                // units needs at least four entries, or param2[3] throws when clicked.
                val param2 = this.units as Array<String>
                choose.setSelect(3)
                param.onItemSelected(3, param2[3])
                return
            }
            else -> {
                u_2.a(this.owner as u_2, this.listener as Ref.ObjectRef<*>, this.units as View)
                return
            }
        }
    }
}
