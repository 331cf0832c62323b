package app.tvwidgets

/**
 * Called when the user confirms the logout dialog.
 */
interface LogoutConfirmListener {
    /**
     * Called from the confirm click, after the dialog has been dismissed.
     */
    fun onConfirm()
}
