package app.clicks

/**
 * Listener of LocationPermissionDialog: cancel() when the title is tapped, onDismiss() when the
 * allow text is tapped (the dialog is dismissed first in both cases).
 */
interface CancelableCallback {
    fun cancel()

    fun onDismiss()
}
