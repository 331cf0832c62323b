/*
 * Restores focus to the category row at the activity's categoryIndex, which is read when the
 * runnable runs rather than when it is built. Code 1 scrolls there and focuses the grid itself;
 * other codes focus the row only if its holder exists.
 */
package app.ui.handlers

import br.cdn.tv.br.stbnative.MainActivity
import databinding.ActivityMainBinding

class GridFocusRunnable(val binding: ActivityMainBinding, val activity: MainActivity, val action: Int) : Runnable {
    override fun run() {
        when (action) {
            0 -> binding.categoryGrid.findViewHolderForAdapterPosition(activity.categoryIndex)?.itemView?.requestFocus()
            1 -> {
                binding.categoryGrid.scrollToPosition(activity.categoryIndex)
                binding.categoryGrid.requestFocus()
            }
            else -> binding.categoryGrid.findViewHolderForAdapterPosition(activity.categoryIndex)?.itemView?.requestFocus()
        }
    }
}
