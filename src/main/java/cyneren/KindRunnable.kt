package cyneren

import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.media3.common.C
import br.cdn.tv.br.stbnative.presentation.DetailActivity
import br.cdn.tv.br.stbnative.presentation.player.PlaybackActivity
import timer.PlaybackCountdownTimer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.detail.tasks.confirmAndDismissDialog
import br.cdn.tv.br.stbnative.R

/**
 * Runs one of several actions chosen by kind (kinds 1, 2, 4 and 5 are in LibraryTask), and the
 * target must match that branch's cast. Kinds
 * 0 and 6 always re-post themselves. The default kind re-posts itself only while playback is
 * running.
 */
class KindRunnable(
    private val target: Any,
    private val kind: Int
) : Runnable {

    /**
     * Each branch casts target to its own type, so a kind paired with the wrong target throws
     * ClassCastException on the first run.
     */
    override fun run() {
        when (kind) {
            0 -> {
                val now = System.currentTimeMillis()
                val guide = target as ProgramGuideFragment
                guide.updateCurrentTimeIndicator(now)
                guide.updateTimeLabels(now)
                // The task re-posts itself, so the indicator and labels refresh every
                // TIME_INDICATOR_UPDATE_INTERVAL until it is removed from the handler.
                guide.progressUpdateHandler.postDelayed(
                    this,
                    ProgramGuideFragment.TIME_INDICATOR_UPDATE_INTERVAL
                )
            }
            // The lowered priority applies to whichever thread runs this, and it stays lowered
            // after the wrapped work returns.
            3 -> {
                // Priority 10 is lower than the default of 0, so the wrapped work yields to
                // foreground threads.
                android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_BACKGROUND)
                (target as Runnable).run()
            }
            6 -> {
                val activity = target as DetailActivity
                // The dialog work runs in the activity's lifecycle scope, so it is cancelled when
                // the activity is destroyed.
                activity.lifecycleScope.launch {
                    activity.confirmAndDismissDialog()
                }
                // The dialog check repeats every 5 s.
                activity.mainHandler.postDelayed(this, 5000L)
            }
            else -> {
                val activity = target as PlaybackActivity
                val totalDuration = activity.exoPlayer.duration
                // Worked example: with a duration of 600000 ms, nearEnd is 595000.
                val nearEnd = totalDuration - 5000
                val currentPosition = activity.exoPlayer.currentPosition
                // In the first 3 s, any countdown left over is cancelled and hidden.
                if (currentPosition < 3000) {
                    activity.countdownTimer?.cancel()
                    activity.cardCountdown.visibility = View.GONE
                }
                // The countdown starts when nearEnd - position is between 9000 and 10500, so the
                // position is between 584500 and 586000 in the example. That 1500 ms window is
                // wider than the 1 s tick, so a tick lands inside it. countdownStarted limits this to
                // once.
                if (!activity.countdownStarted && nearEnd - currentPosition <= 10500 &&
                    currentPosition > 0 && (nearEnd - currentPosition) >= 9000 &&
                    activity.cardCountdown.visibility != View.VISIBLE
                ) {
                    // The flag is never cleared in this class, so a second countdown in the same
                    // activity needs it reset elsewhere.
                    activity.countdownStarted = true
                    activity.viewModel.requestAccess(
                        activity.userEmail,
                        activity.currentVodName,
                        activity.token
                    )
                    // When the flag is false, tvCountdown keeps whatever text it already had.
                    if (activity.viewModel.noNextEpisode.value) {
                        activity.tvCountdown.text =
                            activity.getString(R.string.vod_no_next_episode)
                    }
                    activity.cardCountdown.visibility = View.VISIBLE
                    activity.cardCountdown.requestFocus()
                    activity.countdownTimer = PlaybackCountdownTimer(activity)
                    activity.countdownTimer?.start()
                }
                // Ticks stop while paused and resume only when something posts again.
                if (activity.exoPlayer.isPlaying) {
                    // The re-post comes before the end check, so a further tick can already be
                    // queued when the end actions below run.
                    activity.playerView.postDelayed(this, 1000)
                }
                // This holds once the position reaches the full duration; while a reloaded playlist
                // (token renewal) is not prepared yet the duration is unknown (C.TIME_UNSET) and
                // nothing has ended.
                if (totalDuration != C.TIME_UNSET && currentPosition >= nearEnd + 5000) {
                    // Progress is forced to full before the card is hidden and the next details
                    // are loaded.
                    activity.circularProgressIndicator.setProgress(100)
                    activity.cardCountdown.visibility = View.GONE
                    activity.loadVodDetails()
                    activity.finishWhenNoNextEpisode()
                }
            }
        }
    }
}
