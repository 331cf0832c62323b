/*
 * Makes the given view visible as soon as an animation starts. The other callbacks are empty, so
 * ending or cancelling the animation leaves the view visible.
 */
package app.detail.tasks

import android.animation.Animator
import android.view.View
import android.widget.TextView

class VisibilityAnimatorListener(view: TextView) : Animator.AnimatorListener {
    private val view: View = view

    override fun onAnimationStart(animation: Animator) {
        view.visibility = View.VISIBLE
    }

    override fun onAnimationCancel(animation: Animator) {
    }

    override fun onAnimationEnd(animation: Animator) {
    }

    override fun onAnimationRepeat(animation: Animator) {
    }
}
