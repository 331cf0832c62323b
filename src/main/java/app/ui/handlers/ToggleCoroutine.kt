package app.ui.handlers

import br.cdn.tv.br.stbnative.MainActivity

/**
 * Started while a menu button holds focus (MainActivity.startScrollJob): marks a pending scroll and
 * refreshes the focus state.
 */
class ToggleCoroutine(private val activity: MainActivity) {
    suspend operator fun invoke() {
        // Set before updateFocusState, so that refresh already sees the scroll as pending.
        activity.scrollPending = true
        activity.updateFocusState()
    }
}
