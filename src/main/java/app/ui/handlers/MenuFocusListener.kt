/*
 * Updates menu visuals and focus as menu entries gain or lose focus, with an action code choosing
 * the entry. The guide, profile and VOD entries (0, 4 and any other code) share one pattern:
 * gaining focus starts the activity's scroll job, swaps in the focused icon and turns the label
 * black, while losing focus cancels the scroll and restores the plain icon and a white label.
 * Codes 2 and 3 act only on gaining focus, scrolling a grid to its first row and posting
 * DelayedFocusTask to focus that row.
 */
package app.ui.handlers

import android.graphics.Color
import android.graphics.drawable.Drawable
import android.view.View
import androidx.core.content.ContextCompat
import br.cdn.tv.br.stbnative.MainActivity
import br.cdn.tv.br.stbnative.R

/**
 * One listener class for several menu entries; action picks which label is recoloured, and unknown
 * values fall to the VOD button.
 */
class MenuFocusListener(val activity: MainActivity, val action: Int) : View.OnFocusChangeListener {
    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        with(activity) {
            when (action) {
                0 -> {
                    var icon: Drawable? = null
                    if (hasFocus) {
                        startScrollJob()
                        icon = ContextCompat.getDrawable(this, R.drawable.ic_menu_guide_focused)
                        binding.actionButton.setTextColor(Color.BLACK)
                    } else {
                        cancelScroll()
                        icon = ContextCompat.getDrawable(this, R.drawable.ic_menu_guide)
                        binding.actionButton.setTextColor(Color.WHITE)
                    }
                    // The relative form puts the icon at the start edge, which is left or right
                    // depending on layout direction.
                    binding.actionButton.setCompoundDrawablesRelativeWithIntrinsicBounds(icon, null, null, null)
                }
                // Only the text colour changes here; the icon is left as it is.
                1 -> if (hasFocus) binding.menuButton.setTextColor(Color.BLACK) else binding.menuButton.setTextColor(
                    Color.WHITE)
                // Gaining focus passes it on to row 0 of the category grid after the scroll;
                // losing focus does nothing.
                2 -> if (hasFocus) {
                    binding.categoryGrid.scrollToPosition(0)
                    binding.categoryGrid.post(DelayedFocusTask(this, 3))
                }
                3 -> if (hasFocus) {
                    binding.channelGrid.scrollToPosition(0)
                    // Code 2 makes DelayedFocusTask focus channel row 0.
                    binding.channelGrid.post(DelayedFocusTask(this, 2))
                }
                4 -> {
                    var icon: Drawable? = null
                    if (hasFocus) {
                        startScrollJob()
                        icon = ContextCompat.getDrawable(this, R.drawable.ic_menu_profile_focused)
                        binding.startButton.setTextColor(Color.BLACK)
                    } else {
                        cancelScroll()
                        icon = ContextCompat.getDrawable(this, R.drawable.ic_menu_profile)
                        binding.startButton.setTextColor(Color.WHITE)
                    }
                    binding.startButton.setCompoundDrawablesRelativeWithIntrinsicBounds(icon, null, null, null)
                }
                else -> {
                    var icon: Drawable? = null
                    if (hasFocus) {
                        startScrollJob()
                        icon = ContextCompat.getDrawable(this, R.drawable.ic_menu_vod_focused)
                        binding.vodButton.setTextColor(Color.BLACK)
                    } else {
                        cancelScroll()
                        icon = ContextCompat.getDrawable(this, R.drawable.ic_menu_vod)
                        binding.vodButton.setTextColor(Color.WHITE)
                    }
                    binding.vodButton.setCompoundDrawablesRelativeWithIntrinsicBounds(icon, null, null, null)
                }
            }
        }
    }
}
