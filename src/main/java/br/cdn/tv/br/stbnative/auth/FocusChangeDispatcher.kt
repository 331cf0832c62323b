/*
 * Routes focus changes to one of three handlers chosen by type: 0 forwards to a LoginFragment
 * owner, 1 forwards to a RestrictAccessFragment holder, and any other value treats owner and
 * holder as a category adapter and view holder. The category case cancels the adapter's pending
 * runnable, recolors the text and reposts only while focus is held.
 */
package br.cdn.tv.br.stbnative.auth

import android.graphics.Color
import android.os.Handler
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import br.cdn.tv.br.stbnative.MainActivity
import br.cdn.tv.br.stbnative.presentation.profile.restrictAccess.RestrictAccessFragment
import categories.CategoriesAdapter
import categories.CategoryViewHolder

class FocusChangeDispatcher(
    @JvmField val type: Int,
    @JvmField val owner: Any,
    @JvmField val holder: Any
) : View.OnFocusChangeListener {
    override fun onFocusChange(
        v: View?,
        hasFocus: Boolean
    ) {
        // Casts are unchecked, so a type not matching the passed objects throws
        // ClassCastException.
        when (type) {
            0 -> {
                (owner as LoginFragment).onBackgroundFocusChanged(
                    v!!,
                    hasFocus
                )
            }

            // This case reads holder, not owner.
            1 -> {
                (holder as RestrictAccessFragment).onFocusChanged(
                    v!!,
                    hasFocus
                )
            }

            else -> {
                val adapter = owner as CategoriesAdapter
                val viewHolder = holder as CategoryViewHolder
                val handler: Handler = adapter.handler
                val runnable = adapter.focusRunnable
                // Removing before reposting leaves at most one pending post, so each gain restarts
                // the 10-second delay.
                handler.removeCallbacks(runnable)
                val textView = viewHolder.textView
                if (hasFocus) {
                    textView.setTextColor(Color.BLACK)
                    // Re-arm the delayed action while the category keeps focus
                    handler.postDelayed(runnable, 10000L)
                } else {
                    val listener = adapter.categoryListener
                    // The listener must be a MainActivity or the cast throws.
                    if (listener != null) {
                        val activity = listener as MainActivity
                        activity.isCategoryFocused = false
                        activity.updateFocusState()
                    }
                    textView.setTextColor(Color.WHITE)
                }
            }
        }
    }
}
