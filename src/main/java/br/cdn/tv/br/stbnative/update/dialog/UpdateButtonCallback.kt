package br.cdn.tv.br.stbnative.update.dialog

/**
 * Implemented by the host of UpdateDialogFragment to start the update when "Sim" is pressed.
 */
interface UpdateButtonCallback {
    /**
     * Takes no argument, so the host must already hold what the update needs.
     */
    fun onPositiveButtonClick()
}
