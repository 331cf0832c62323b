/*
 * Checks access and stores the result on the activity. It then calls onAccessGranted, or posts
 * ActionRunnable code 17 with the shared running flag to the UI thread.
 */
package app.detail.tasks

import androidx.constraintlayout.motion.widget.ActionRunnable
import br.cdn.tv.br.stbnative.presentation.DetailActivity
import kotlin.jvm.internal.Ref

internal suspend fun checkDetailActivity(activity: DetailActivity, isRunning: Ref.BooleanRef) {
    activity.accessGranted = activity.checkAccess()
    if (activity.accessGranted) {
        activity.onAccessGranted()
    } else {
        activity.runOnUiThread(ActionRunnable(17, activity, isRunning))
    }
}
