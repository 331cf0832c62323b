/*
 * Runnable whose action picks one job on the detail screen: a countdown step, or a switch between
 * the loading view and the ready view. Action 1 shows only the loading view. Any other action
 * except 0 shows the buttons, and shows the spinner only when episodes exist.
 */
package app.detail.tasks

import android.view.View
import br.cdn.tv.br.stbnative.presentation.DetailActivity

class DetailViewToggle(private val activity: DetailActivity, private val action: Int) : Runnable {
    override fun run() {
        when(action){
            0 ->{
                // The countdown is decremented before the check. Starting from 3, the first two
                // runs tick and the third run finishes.
                if (--activity.countdown <= 0) {
                    activity.onCountdownFinished()
                } else {
                    activity.onCountdownTick()
                }
            }
            1 ->{
                activity.loading.visibility = View.VISIBLE
                activity.returnButton.visibility = View.GONE
                activity.playButton.visibility = View.GONE
                activity.spinner.visibility = View.GONE
            }
            else->{
                activity.loading.visibility = View.GONE
                activity.returnButton.visibility = View.VISIBLE
                activity.playButton.visibility = View.VISIBLE
                activity.spinner.visibility =
                    if (activity.episodes.isNullOrEmpty()) View.GONE else View.VISIBLE
            }
        }
    }
}
