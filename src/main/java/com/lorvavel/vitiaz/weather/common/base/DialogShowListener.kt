/*
 * Dialog show listener that keeps a reference to its owning BaseDialog.
 */
package com.lorvavel.vitiaz.weather.common.base

import android.content.DialogInterface

class DialogShowListener(val owner: BaseDialog) : DialogInterface.OnShowListener {
    override fun onShow(di: DialogInterface?) {
    }
}
