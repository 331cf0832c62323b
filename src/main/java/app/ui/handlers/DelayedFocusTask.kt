/*
 * Moves focus in the main screen's channel or category grid according to an action code, as a
 * Runnable that other handlers post to a grid right after scrolling it. If the target row has no
 * view holder yet, findViewHolderForAdapterPosition gives null and the safe calls skip the focus.
 */
package app.ui.handlers

import br.cdn.tv.br.stbnative.MainActivity

class DelayedFocusTask(val activity: MainActivity, val action: Int) : Runnable {
    override fun run() {
        when (action) {
            // Focuses the channel row at currentPosition and clicks it, so the row both looks
            // selected and acts as selected.
            0 -> activity.run { binding.channelGrid.findViewHolderForAdapterPosition(currentPosition)?.let { it.itemView.requestFocus(); it.itemView.performClick() } }
            // Codes 1 and 5 do the same thing.
            1 -> activity.scrollToChannel(0)
            2 -> activity.run { binding.channelGrid.findViewHolderForAdapterPosition(0)?.itemView?.requestFocus() }
            3 -> activity.run { binding.categoryGrid.findViewHolderForAdapterPosition(0)?.itemView?.requestFocus() }
            4 -> activity.run { binding.categoryGrid.findViewHolderForAdapterPosition(categoryIndex)?.itemView?.requestFocus() }
            5 -> activity.scrollToChannel(0)
            else -> activity.run { binding.channelGrid.findViewHolderForAdapterPosition(0)?.itemView?.requestFocus() }
        }
    }
}
