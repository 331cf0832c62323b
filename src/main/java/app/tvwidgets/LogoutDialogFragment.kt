/*
 * Inflates the logout dialog, wires its two buttons and puts the first focus on confirm.
 */
package app.tvwidgets

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.fragment.app.DialogFragment
import androidx.core.view.ViewCompat
import br.cdn.tv.br.stbnative.R

/**
 * Asks to confirm the logout: confirm calls the listener, cancel only closes the dialog.
 */
class LogoutDialogFragment(private val listener: LogoutConfirmListener) : DialogFragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.dialog_logout, container, false)
        // requireViewById throws if the layout lacks the button, rather than returning null.
        val confirm = ViewCompat.requireViewById<Button>(view, R.id.btn_logout_confirm)
        confirm.setOnClickListener {
            // Dismissing first closes the dialog before the listener runs, whatever the listener
            // then does.
            dismiss()
            listener.onConfirm()
        }
        ViewCompat.requireViewById<Button>(view, R.id.btn_logout_cancel).setOnClickListener { dismiss() }
        // Starting focus on confirm lets a D-pad user act without first moving to a button.
        confirm.requestFocus()
        return view
    }
}
