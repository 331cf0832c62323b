/*
 * Copies each animated Int value into the nav bar's width while a ValueAnimator runs. Both
 * branches of the action switch contain identical code, so the action value does not change the
 * result.
 */
package app.detail.tasks

import android.animation.ValueAnimator
import br.cdn.tv.br.stbnative.presentation.VodActivity

class NavBarWidthListener(private val activity: VodActivity, private val action: Int) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        when (action) {
            0 -> {
                // The animator must produce Int values, or this cast throws.
                val width = animation.animatedValue as Int
                val params = activity.navBar.layoutParams
                params.width = width
                // Assigning layoutParams back, rather than only mutating width, makes the view
                // request a new layout, so the new width is shown.
                activity.navBar.layoutParams = params
            }
            else -> {
                val width = animation.animatedValue as Int
                val params = activity.navBar.layoutParams
                params.width = width
                activity.navBar.layoutParams = params
            }
        }
    }
}
