/*
 * Runs one UI action on a VodActivity, picked by an action code. Code 0 hides loading and shows
 * the nav bar and fragment container, and 2 reverses that. Code 1 clears navExpanded and collapses
 * the nav bar. Code 3 animates home, search and TV with rising values. Any other code refreshes
 * the token.
 */
package app.detail.tasks

import android.view.View
import br.cdn.tv.br.stbnative.presentation.VodActivity

class VodActivityRunnable(private val activity: VodActivity, private val action: Int) : Runnable {

    override fun run() {
        when (action) {
            0 -> {
                activity.loading.visibility = View.GONE
                activity.navBar.visibility = View.VISIBLE
                activity.fragmentContainer.visibility = View.VISIBLE
            }
            1 -> {
                activity.navExpanded = false
                activity.collapseNavBar()
            }
            2 -> {
                activity.loading.visibility = View.VISIBLE
                activity.navBar.visibility = View.GONE
                activity.fragmentContainer.visibility = View.GONE
            }
            3 -> {
                // The values rise by 20 per item, 300 to 340, in menu order.
                VodActivity.animateMenuItems(activity.btnHome, false, 300L)
                VodActivity.animateMenuItems(activity.btnSearch, false, 320L)
                VodActivity.animateMenuItems(activity.btnTv, false, 340L)
            }
            else -> {
                activity.refreshToken()
            }
        }
    }
}
