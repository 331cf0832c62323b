package timer

import android.os.CountDownTimer
import android.view.View
import br.cdn.tv.br.stbnative.presentation.player.PlaybackActivity

/**
 * Ten-second countdown on the next-episode card: the circular indicator runs down from 100 and,
 * when it ends, the next episode starts (or the player closes when there is none).
 */
class PlaybackCountdownTimer(private val activity: PlaybackActivity) :
    CountDownTimer(COUNTDOWN_MILLIS, 100L) {

    override fun onTick(millisUntilFinished: Long) {
        // For example, 7350 ms left gives 7350 * 100 / 10000 = 73.
        activity.circularProgressIndicator.progress = (millisUntilFinished * 100 / COUNTDOWN_MILLIS).toInt()
        if (!activity.viewModel.noNextEpisode.value) {
            // Rounds up, so 9001–10000 ms show "10" and the last second shows "1", never "0".
            activity.tvCountdown.text = "${(millisUntilFinished + 999) / 1000}"
        }
    }

    override fun onFinish() {
        // The last tick need not land at 0, so the indicator is emptied here.
        activity.circularProgressIndicator.progress = 0
        activity.cardCountdown.visibility = View.GONE
        activity.loadVodDetails()
        activity.finishWhenNoNextEpisode()
    }

    companion object {
        const val COUNTDOWN_MILLIS = 10_000L
    }
}
