/*
 * When an animator ends, slides the home, search and TV buttons through
 * VodActivity.animateMenuItems with true and 300, 320 and 340, in that order; start, cancel and
 * repeat do nothing.
 */
package listeners

import android.animation.Animator
import br.cdn.tv.br.stbnative.presentation.VodActivity

/**
 * End of the nav bar collapse (kind 6): the menu labels slide out, leaving the icons.
 */
class NavBarCollapseListener(private val activity: VodActivity, private val kind: Int) :
    Animator.AnimatorListener {

    override fun onAnimationStart(animation: Animator) {
    }

    override fun onAnimationEnd(animation: Animator) {
        // Only an else branch exists, so every kind runs it.
        when (kind) {
            else -> {
                VodActivity.animateMenuItems(activity.btnHome, true, 300L)
                VodActivity.animateMenuItems(activity.btnSearch, true, 320L)
                VodActivity.animateMenuItems(activity.btnTv, true, 340L)
            }
        }
    }

    override fun onAnimationCancel(animation: Animator) {
    }

    override fun onAnimationRepeat(animation: Animator) {
    }
}
