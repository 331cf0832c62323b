package app.detail.tasks

import android.app.Dialog
import android.content.Intent
import android.view.KeyEvent
import android.view.View
import androidx.lifecycle.lifecycleScope
import br.cdn.tv.br.stbnative.R
import br.cdn.tv.br.stbnative.compose.confirmEmail.EmailConfirmActivity
import br.cdn.tv.br.stbnative.presentation.DetailActivity
import br.cdn.tv.br.stbnative.presentation.player.PlaybackActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Key handling for the detail screen, chosen by action. Every branch returns false, so the key
 * event is never consumed.
 */
class DetailKeyListener(private val activity: DetailActivity, private val action: Int) : View.OnKeyListener {
    override fun onKey(v: View, keyCode: Int, event: KeyEvent): Boolean {
        when(action){
            0 ->{
                // Fires on both ACTION_DOWN and ACTION_UP, so finish may be called twice per
                // press.
                if (keyCode == KeyEvent.KEYCODE_DPAD_CENTER || keyCode == KeyEvent.KEYCODE_ENTER) {
                    activity.finish()
                }
                return false
            }
            1 ->{
                // Acts only on key release, so one press opens one screen or dialog.
                if (event.action == KeyEvent.ACTION_UP && (keyCode == KeyEvent.KEYCODE_DPAD_CENTER || keyCode == KeyEvent.KEYCODE_ENTER)) {
                    val preferences = activity.pref
                    // An unvalidated email blocks buying and opens confirmation first. Only the
                    // exact string "false" counts. A missing preference reads as empty and passes.
                    // The selling check throws if selling is null; a bought title just plays.
                    if (preferences.getString("validated_email", "") == "false" && activity.vodData.selling!! && !activity.isPurchased) {
                        val i = Intent(activity, EmailConfirmActivity::class.java)
                        activity.startActivity(i)
                    } else if (activity.vodData.selling!! && !activity.isPurchased && !activity.dialogShown) {
                        activity.dialog= Dialog(activity)
                        activity.dialog.setContentView(R.layout.buy_option_dialog)
                        activity.dialog.show()
                        // Sends the purchase e-mail on IO once, so the dialog can show first; the
                        // purchase is then polled every 5 s.
                        if (!activity.emailSent){
                            activity.lifecycleScope.launch(Dispatchers.IO){
                                activity.sendEmailAndScheduleReset()
                            }
                        }
                        activity.dialog.setOnKeyListener(DialogDismissKeyListener(activity))
                    } else {
                        val intent = Intent(activity, PlaybackActivity::class.java)
                        intent.putExtra("vodName", activity.vodData.name)
                        intent.putExtra("title", activity.episodeTitle)
                        // A saved watching time resumes from watching_time.
                        if (!activity.watchingTime.isNullOrEmpty()) {
                            intent.putExtra("currentTime", activity.vodData.watching_time)
                        }
                        activity.startActivity(intent)
                    }
                }
                return false
            }
            else ->{
                // Episodes start on ACTION_DOWN, unlike the main play branch, which waits for
                // ACTION_UP.
                if ((keyCode == KeyEvent.KEYCODE_DPAD_CENTER || keyCode == KeyEvent.KEYCODE_ENTER) && event.action == KeyEvent.ACTION_DOWN) {
                    val intent = Intent(activity, PlaybackActivity::class.java)
                    // The selected episode's name is kept in selectedEpisodeName.
                    intent.putExtra("vodName", activity.selectedEpisodeName)
                    intent.putExtra("title", activity.vodTitle)
                    activity.startActivity(intent)
                }
                return false
            }
        }
    }
}
