/*
 * When run on a handler, closes the fragment's menu and dismisses its parental and user dialogs if
 * they exist.
 */
package br.cdn.tv.br.stbnative.channel

import android.os.Handler

internal class StopMenuRunnable(
    private val handler: Handler,
    private val fragment: PlayerFragment
) : Runnable {

    override fun run() {
        // Drops any still-pending posts of this runnable so it does not fire again.
        handler.removeCallbacks(this)
        fragment.stopMenu()
        fragment.parentalDialog?.dismiss()
        fragment.userDialog?.dismiss()
    }
}
