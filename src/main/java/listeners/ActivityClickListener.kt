package listeners

import android.view.View
import br.cdn.tv.br.stbnative.presentation.player.PlaybackActivity

/**
 * Click on the player's next-episode card (kind 9): stops the countdown and plays the next episode
 * now.
 */
class ActivityClickListener(private val activity: PlaybackActivity, private val kind: Int) :
    View.OnClickListener {
    override fun onClick(v: View) {
        // Every kind takes the else branch, so kind has no effect here.
        when (kind) {
            else -> {
                // Cancelled first so the timer's own onFinish cannot also load the next episode.
                activity.countdownTimer?.cancel()
                activity.cardCountdown.visibility = View.GONE
                activity.loadVodDetails()
                activity.finishWhenNoNextEpisode()
            }
        }
    }
}
