/*
 * Shows a TV-styled confirmation dialog with a title, a message, two buttons and a ten-second
 * circular countdown. All wiring happens in onCreate. The custom layout is inflated and its texts
 * are filled from the constructor arguments. Both buttons get focus highlighting, and each click
 * runs its own callback before closing the dialog. The countdown is only visual: nothing here acts
 * when it reaches zero, and dismissing the dialog cancels it.
 */
package br.cdn.tv.br.stbnative.channel.components

import android.animation.ValueAnimator
import android.app.AlertDialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.TextView

import androidx.core.content.ContextCompat

import br.cdn.tv.br.stbnative.R

import com.google.android.material.progressindicator.CircularProgressIndicator

class CustomTvAlertDialog(
    context: Context,
    private val title: String,
    private val message: String,
    private val positiveButtonText: String,
    private val negativeButtonText: String,
    private val onConfirm: () -> Unit,
    private val onCancel: () -> Unit
) : AlertDialog(context) {

    /**
     * Swaps the button's background between the two colors as D-pad focus moves. This replaces any
     * earlier focus listener on that button.
     */
    private fun setFocusChangeListener(button: Button, focusColor: Int, defaultColor: Int) {
        button.setOnFocusChangeListener { _: View, isFocused: Boolean ->
            button.setBackgroundColor(if (isFocused) focusColor else defaultColor)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val dialogView =
            LayoutInflater.from(context).inflate(R.layout.custom_tv_alert_dialog, null)
        setContentView(dialogView)

        val titleTextView = dialogView.findViewById<TextView>(R.id.dialog_title)
        val messageTextView = dialogView.findViewById<TextView>(R.id.dialog_message)
        val positiveButton = dialogView.findViewById<Button>(R.id.dialog_confirm_button)
        val negativeButton = dialogView.findViewById<Button>(R.id.dialog_cancel_button)
        val countdownProgressIndicator =
            dialogView.findViewById<CircularProgressIndicator>(R.id.countdown_progress)

        titleTextView.text = title
        messageTextView.text = message

        positiveButton.text = positiveButtonText
        negativeButton.text = negativeButtonText

        // Resolved once and shared by both buttons, so the focused button shows R.color.focused
        // and the other shows grey_80.
        val focusColor = ContextCompat.getColor(context, R.color.focused)
        val unFocusColor = ContextCompat.getColor(context, R.color.grey_80)

        setFocusChangeListener(positiveButton, focusColor, unFocusColor)
        setFocusChangeListener(negativeButton, focusColor, unFocusColor)

        // Set button actions
        positiveButton.setOnClickListener {
            // The callback runs before dismiss, so it finishes before the dismiss listener cancels
            // the countdown.
            onConfirm()
            dismiss()  // Dismiss the dialog after action
        }
        negativeButton.setOnClickListener {
            onCancel()
            dismiss()  // Dismiss the dialog after action
        }

        // Set up countdown timer using ValueAnimator
        val totalTime = 10000L  // 10 seconds for the countdown
        // Counts from 100 down to 0. With the default accelerate-decelerate interpolator, the
        // indicator reads 50 at the 5-second midpoint.
        val animator = ValueAnimator.ofInt(100, 0)
        animator.setDuration(totalTime)
        animator.addUpdateListener {
            // The cast holds because ofInt always yields Int values.
            val progress = it.animatedValue as Int
            countdownProgressIndicator.setProgressCompat(progress, true)
        }
        animator.start()
        // The countdown ends with the dialog, so it does not keep drawing into a dismissed view.
        setOnDismissListener { animator.cancel() }

        // Make background transparent
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }
}
