package cyneren

import android.view.View
import androidx.lifecycle.lifecycleScope
import br.cdn.tv.br.stbnative.presentation.DetailActivity
import br.cdn.tv.br.stbnative.presentation.player.PlaybackActivity
import cache.Editor
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.textfield.TextInputLayout
import timer.PlaybackCountdownTimer
import java.lang.ref.ReferenceQueue
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import references.ResourceReference
import sheet.SettleTracker
import app.detail.tasks.confirmAndDismissDialog
import br.cdn.tv.br.stbnative.R

/**
 * Runs one of several actions chosen by kind, and the target must match that branch's cast. Kinds
 * 0 and 6 always re-post themselves. The default kind re-posts itself only while playback is
 * running.
 */
class ClearEmailSentFlag(
    private val target: Any,
    private val kind: Int
) : Runnable {

    override fun run() {
        when (kind) {
            0 -> {
                val now = System.currentTimeMillis()
                val guide = target as CyneRen
                guide.updateCurrentTimeIndicator(now)
                guide.updateTimeLabels(now)
                // The task re-posts itself, so the indicator and labels refresh every
                // TIME_INDICATOR_UPDATE_INTERVAL until it is removed from the handler.
                guide.progressUpdateHandler.postDelayed(
                    this,
                    CyneRen.TIME_INDICATOR_UPDATE_INTERVAL
                )
            }
            1 -> {
                val textInput = target as TextInputLayout
                val endIconView: View = textInput.e_2.k
                endIconView.performClick()
                endIconView.jumpDrawablesToCurrentState()
            }
            2 -> {
                (target as com.bumptech.glide.m).e.c(target)
            }
            3 -> {
                // Priority 10 is lower than the default of 0, so the wrapped work yields to
                // foreground threads.
                android.os.Process.setThreadPriority(10)
                (target as Runnable).run()
            }
            4 -> {
                val editor = target as Editor
                // remove() blocks until a reference is enqueued, and each one is then cleared from
                // the editor. This loop never returns, so it needs a thread of its own.
                while (true) {
                    try {
                        editor.clearReference(
                            (editor.referenceQueue as ReferenceQueue<*>).remove() as ResourceReference
                        )
                    } catch (e: InterruptedException) {
                        Thread.currentThread().interrupt()
                    }
                }
            }
            5 -> {
                val tracker = target as SettleTracker
                // The flag is cleared first, so another settle can be posted while this one is
                // running.
                tracker.settlingPosted = false
                val helper = (tracker.behavior as BottomSheetBehavior<*>).Q
                // While the helper reports more settling to do, settling continues toward
                // targetState. Otherwise the state is applied, but only if P still equals 2.
                if (helper != null && helper.continueSettling(true)) {
                    tracker.settleToState(tracker.targetState)
                } else {
                    val sheetBehavior = tracker.behavior as BottomSheetBehavior<*>
                    if (sheetBehavior.P == 2) {
                        sheetBehavior.p(tracker.targetState)
                    }
                }
            }
            6 -> {
                val activity = target as DetailActivity
                activity.lifecycleScope.launch {
                    activity.confirmAndDismissDialog()
                }
                // The dialog check repeats every 5 s.
                activity.mainHandler.postDelayed(this, 5000L)
            }
            else -> {
                val activity = target as PlaybackActivity
                val totalDuration = activity.exoPlayer.duration
                // Worked example: with a duration of 600000 ms, heart is 595000.
                val heart = totalDuration - 5000
                val currentPosition = activity.exoPlayer.currentPosition
                // In the first 3 s, any countdown left over is cancelled and hidden.
                if (currentPosition < 3000) {
                    activity.countdownTimer?.cancel()
                    activity.cardCountdown.visibility = View.GONE
                }
                // The countdown starts when heart - position is between 9000 and 10500, so the
                // position is between 584500 and 586000 in the example. That 1500 ms window is
                // wider than the 1 s tick, so a tick lands inside it. pendingResume limits this to
                // once.
                if (!activity.pendingResume && heart - currentPosition <= 10500 &&
                    currentPosition > 0 && (heart - currentPosition) >= 9000 &&
                    activity.cardCountdown.visibility != View.VISIBLE
                ) {
                    activity.pendingResume = true
                    activity.viewModel.requestAccess(
                        activity.userEmail,
                        activity.currentVodName,
                        activity.token
                    )
                    if (activity.viewModel.loading.value as Boolean) {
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
                    activity.playerView.postDelayed(this, 1000)
                }
                // This holds once the position reaches the full duration.
                if (currentPosition >= heart + 5000) {
                    activity.circularProgressIndicator.setProgress(100)
                    activity.cardCountdown.visibility = View.GONE
                    activity.loadVodDetails()
                    activity.loadPlaylists()
                }
            }
        }
    }
}
