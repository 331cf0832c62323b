/*
 * Shows a yes/cancel dialog with the update message and sends a confirm click to the hosting
 * parent fragment or activity, while cancel only writes a log line. onCreate copies the "token"
 * and "rtoken" arguments into fields before the dialog is created.
 */
package br.cdn.tv.br.stbnative.update.dialog

import android.app.AlertDialog
import android.content.DialogInterface
import android.os.Bundle
import android.util.Log
import androidx.fragment.app.DialogFragment
import br.cdn.tv.br.stbnative.R

class UpdateDialogFragment : DialogFragment() {
    private var token: String? = ""
    private var rtoken: String? = ""

    companion object {
        const val TAG = "UpdateDialogFragment"
    }

    /**
     * Needs an attached activity: when activity is null the Elvis below throws
     * IllegalStateException. The host must implement UpdateButtonCallback, or the confirm click
     * fails with ClassCastException.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): AlertDialog {
        val dialogItem = activity?.let {
            AlertDialog.Builder(it)
                .setMessage(getString(R.string.message_update))
                .setPositiveButton("Sim") { dialog, which ->
                    // The host (parent fragment, else the activity) handles the confirmation.
                    ((parentFragment ?: activity) as UpdateButtonCallback).onPositiveButtonClick()
                }
                .setNegativeButton(getString(R.string.OPC_cancelar)) { dialog, which ->
                    onNegativeButtonClick(dialog, which)
                }
                .create()
        }

        return dialogItem ?: throw IllegalStateException("Activity cannot be null")
    }

    private fun onNegativeButtonClick(dialog: DialogInterface, which: Int) {
        Log.i("a","a")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        token = arguments?.getString("token")
        rtoken = arguments?.getString("rtoken")
        super.onCreate(savedInstanceState)
    }

}
