/*
 * Focus listener for the menu label that tints the given icon black on focus and white on blur,
 * matching the text colour, and starts or cancels the activity's scroll job.
 */
package app.ui.handlers

import android.graphics.Color
import android.graphics.drawable.Drawable
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import br.cdn.tv.br.stbnative.MainActivity
import br.cdn.tv.br.stbnative.R
import databinding.ActivityMainBinding

class TintFocusListener(val activity: MainActivity, val icon: Drawable?, val binding: ActivityMainBinding) : View.OnFocusChangeListener {
    override fun onFocusChange(v: View?, hasFocus: Boolean) = with(activity) {
        // The binding handed to this listener, not the activity's own property
        val label = this@TintFocusListener.binding.menuButton
        if (hasFocus) {
            startScrollJob()
            // icon must be non-null: a null icon throws NullPointerException here or at the
            // matching line below.
            icon!!.let { DrawableCompat.setTint(it, ContextCompat.getColor(this, R.color.black)) }
            label.setTextColor(Color.BLACK)
        } else {
            cancelScroll()
            icon!!.let { DrawableCompat.setTint(it, ContextCompat.getColor(this, R.color.white)) }
            label.setTextColor(Color.WHITE)
        }
        // The non-relative form sets the icon on the left side.
        label.setCompoundDrawablesWithIntrinsicBounds(icon, null, null, null)
    }
}
