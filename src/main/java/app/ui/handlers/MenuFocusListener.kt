package app.ui.handlers

import android.graphics.Color
import android.graphics.drawable.Drawable
import android.view.View
import androidx.core.content.ContextCompat
import br.cdn.tv.br.stbnative.MainActivity

/**
 * One listener class for several menu entries; action picks which label is recoloured, and unknown
 * values fall to the search label.
 */
class MenuFocusListener(val activity: MainActivity, val action: Int) : View.OnFocusChangeListener {
    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        with(activity) {
            when (action) {
                0 -> {
                    var icon: Drawable? = null
                    if (hasFocus) {
                        // Gaining focus starts the scroll job and losing it cancels it, so focus
                        // moving between entries never leaves two jobs running.
                        startScrollJob()
                        icon = ContextCompat.getDrawable(this, 2131231007)
                        binding.menuLabel.setTextColor(Color.BLACK)
                    } else {
                        cancelScroll()
                        icon = ContextCompat.getDrawable(this, 2131231006)
                        binding.menuLabel.setTextColor(Color.WHITE)
                    }
                    // The icon is applied after both branches, so focused and unfocused states
                    // each swap in their own drawable.
                    binding.menuLabel.setCompoundDrawablesRelativeWithIntrinsicBounds(icon, null, null, null)
                }
                // Only the text colour changes here; this entry swaps no icon.
                1 -> if (hasFocus) binding.tintedLabel.setTextColor(Color.BLACK) else binding.tintedLabel.setTextColor(
                    Color.WHITE)
                // The list is scrolled to the top before focus is posted, because row 0 has no
                // view holder until the scroll has been laid out.
                2 -> if (hasFocus) {
                    binding.categoryList.scrollToPosition(0)
                    binding.categoryList.post(DelayedFocusTask(this, 3))
                }
                3 -> if (hasFocus) {
                    binding.channelList.scrollToPosition(0)
                    binding.channelList.post(DelayedFocusTask(this, 2))
                }
                4 -> {
                    var icon: Drawable? = null
                    if (hasFocus) {
                        startScrollJob()
                        icon = ContextCompat.getDrawable(this, 2131231034)
                        binding.favoritesLabel.setTextColor(Color.BLACK)
                    } else {
                        cancelScroll()
                        icon = ContextCompat.getDrawable(this, 2131231002)
                        binding.favoritesLabel.setTextColor(Color.WHITE)
                    }
                    binding.favoritesLabel.setCompoundDrawablesRelativeWithIntrinsicBounds(icon, null, null, null)
                }
                else -> {
                    var icon: Drawable? = null
                    if (hasFocus) {
                        startScrollJob()
                        icon = ContextCompat.getDrawable(this, 2131231036)
                        binding.searchLabel.setTextColor(Color.BLACK)
                    } else {
                        cancelScroll()
                        icon = ContextCompat.getDrawable(this, 2131231035)
                        binding.searchLabel.setTextColor(Color.WHITE)
                    }
                    binding.searchLabel.setCompoundDrawablesRelativeWithIntrinsicBounds(icon, null, null, null)
                }
            }
        }
    }
}
