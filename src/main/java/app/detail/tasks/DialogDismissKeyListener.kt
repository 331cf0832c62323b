/*
 * Dismisses the activity's dialog when the D-pad center key is released. It returns false, so the
 * key event is never marked as handled.
 */
package app.detail.tasks

import android.content.DialogInterface
import android.view.KeyEvent
import br.cdn.tv.br.stbnative.presentation.DetailActivity

class DialogDismissKeyListener(private val activity: DetailActivity) : DialogInterface.OnKeyListener {
    override fun onKey(dialog: DialogInterface, keyCode: Int, event: KeyEvent): Boolean {
        if (KeyEvent.KEYCODE_DPAD_CENTER == keyCode && KeyEvent.ACTION_UP == event.action) activity.dialog.dismiss()
        return false
    }
}
