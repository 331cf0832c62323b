/*
 * Handles remote and keyboard keys on the playback screen's views. Confirm keys (ENTER or DPAD
 * center) act only on release and are dispatched by the focused view's id, or failing that by its
 * tag, to play or pause, retry, open the options menu, pick subtitle or audio tracks, close a menu
 * or leave. Any other key only brings up the controls while the menu is closed and is never
 * consumed. The menuVisible flag set by the options button links the two paths.
 */
package app.playback.tasks

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.KeyEvent
import android.view.View
import android.view.animation.AnimationUtils
import androidx.fragment.app.FragmentActivity
import br.cdn.tv.br.stbnative.R
import br.cdn.tv.br.stbnative.presentation.player.PlaybackActivity

/** Key listener for playback controls and overlays. */
class PlayerKeyListener(
    private val activity: FragmentActivity
) : View.OnKeyListener {

    /**
     * Returns true only when a confirm key release was acted on; v is assumed non-null there, and
     * activity must be a PlaybackActivity, since the casts throw otherwise.
     */
    override fun onKey(v: View?, keyCode: Int, event: KeyEvent?): Boolean {

        // 1) NAVEGAÇÃO/CONTROLES POR TECLADO (DPAD e ENTER)
        if (keyCode == KeyEvent.KEYCODE_ENTER || keyCode == KeyEvent.KEYCODE_DPAD_CENTER) {
            // A confirm key's ACTION_DOWN falls through to return false, so each press acts once,
            // on release.
            if (event?.action == KeyEvent.ACTION_UP) {
                when (v!!.id) {

                    /* ============================ */
                    /* Controles principais         */
                    /* ============================ */
                    R.id.playPause -> {
                        val a = activity as PlaybackActivity
                        val exo = a.exoPlayer
                        // Pauses when playing; otherwise, for example while paused or buffering,
                        // requests play.
                        exo.playWhenReady = !exo.isPlaying
                        return true
                    }

                    R.id.retryButton -> {
                        val a = activity as PlaybackActivity
                        val exo = a.exoPlayer
                        a.errorArea.visibility = View.GONE
                        // Re-prepares the current media, which makes the player load it again
                        // after an error.
                        exo.prepare()
                    }

                    R.id.optionButton -> {
                        val a = activity as PlaybackActivity
                        val anim = AnimationUtils.loadAnimation(a.applicationContext, R.anim.slide_in_right)
                        val semiTransparentBlack = Color.parseColor("#80000000")
                        val background = ColorDrawable(semiTransparentBlack)
                        a.menuBg.startAnimation(anim)
                        a.menuArea.visibility = View.VISIBLE
                        a.menuBg.background = background
                        a.menuBg.visibility = View.VISIBLE
                        a.menuVisible = true
                        // Pauses only if playing, so a paused player stays paused; menuVisible
                        // above also stops other keys from showing the controls while the menu is
                        // open.
                        if (a.exoPlayer.isPlaying) {
                            a.exoPlayer.playWhenReady = !a.exoPlayer.isPlaying
                        }
                        a.disableSubtitlesButton.requestFocus()
                        return true
                    }

                    R.id.disableSubtitlesButton -> {
                        val a = activity as PlaybackActivity
                        a.highlightSelectedTrack(a.disableSubtitlesButton)
                        // Builds on the current parameters, so other selections are kept and only
                        // the renderer switch changes.
                        a.trackSelector.setParameters(
                            a.trackSelector.buildUponParameters()
                                .setRendererDisabled(2, true) // text renderer index
                        )
                        return true
                    }

                    R.id.originalAudioButton -> {
                        val a = activity as PlaybackActivity
                        val ts = a.exoPlayer.trackSelector
                        a.highlightSelectedTrack(a.originalAudioButton)
                        // Uses the player's own track selector; the !! throws if the player has
                        // none.
                        val builder = ts!!.parameters.buildUpon()
                        // The rendition named "Original", else index 0; an empty audioPlaylist throws here.
                        val rendition = a.audioPlaylist.find { it.name == "Original" } ?: a.audioPlaylist[0]
                        ts.setParameters(
                            builder
                                .setPreferredAudioLanguage(rendition.format.language)
                                .build()
                        )
                        return true
                    }

                    R.id.btnCloseMenuSubtitles -> {
                        val a = activity as PlaybackActivity
                        // Closes the open menu as BACK does; playback goes on.
                        a.onKeyUp(KeyEvent.KEYCODE_BACK, event)
                        return true
                    }

                    // Same as the subtitles close button: handled as a BACK key release.
                    R.id.btnCloseMenuAudios -> {
                        val a = activity as PlaybackActivity
                        a.onKeyUp(KeyEvent.KEYCODE_BACK, event)
                        return true
                    }

                    R.id.returnButton, R.id.return_info_Button -> {
                        activity.finish()
                        return true
                    }

                    else -> {
                        // handlers por tag
                        if (v.tag == "subtitle") {
                            (activity as PlaybackActivity).handleSubtitleButton(v)
                            return true
                        }
                        if (v.tag == "audio") {
                            (activity as PlaybackActivity).handleAudioButton(v)
                            return true
                        }
                    }
                }
            }
            // Reached for confirm key-down events, unmatched ids, retryButton and tagged views
            // other than subtitle or audio; false leaves the key to default handling.
            return false
        }

        // 2) QUALQUER OUTRA TECLA: APENAS MOSTRA CONTROLES (se o menu não estiver aberto)
        val a = activity as PlaybackActivity
        // While the options menu is open, keys go to default handling without showing the
        // controls.
        if (!a.menuVisible) {
            a.showControls()
        }
        // Never consumed, so DPAD keys still reach the view system after the controls are shown.
        return false
    }

}
