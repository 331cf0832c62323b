/*
 * Drives a countdown on a VodDetailFragment. Action 0 displays the remaining seconds. Any other
 * action decrements the count, then restarts the countdown or, at zero, replaces the fragment with
 * a fresh one.
 */
package app.detail.tasks

import br.cdn.tv.br.stbnative.presentation.VodActivity

class TimeoutRunnable(private val fragment: VodDetailFragment, private val action: Int) : Runnable {

    override fun run() {
        when (action) {
            0 -> {
                fragment.timeoutTextView.text = "${fragment.countdown}s"
            }
            else -> {
                // Predecrement: a count of 1 becomes 0 and triggers the replacement.
                if (--fragment.countdown <= 0) {
                    (fragment.activity as VodActivity).replaceFragment(VodDetailFragment())
                } else {
                    fragment.restartCountdown()
                }
            }
        }
    }
}
