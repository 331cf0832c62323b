package listeners

import android.view.View
import br.cdn.tv.br.stbnative.R
import br.cdn.tv.br.stbnative.presentation.player.PlaybackActivity
import com.google.android.material.card.MaterialCardView

/**
 * Focus on the player's next-episode card (kind 3): the card's stroke shows whether it has focus.
 */
class ActivityFocusListener(private val activity: PlaybackActivity, private val kind: Int) :
    View.OnFocusChangeListener {
    override fun onFocusChange(v: View, hasFocus: Boolean) {
        // Every kind takes the else branch, so kind has no effect here.
        when (kind) {
            else -> {
                // The listener may be set only on a MaterialCardView; any other view throws
                // ClassCastException.
                val card = v as MaterialCardView
                // A width of 0 hides the stroke. The color is set on every change, so only the
                // width toggles.
                card.strokeWidth = if (hasFocus) activity.dpToPx(3) else 0
                card.strokeColor = activity.getColor(R.color.orangeMuted)
            }
        }
    }
}
