/*
 * Sends the VOD email, sets emailSent, then posts a runnable five seconds later.
 */
package app.detail.tasks

import br.cdn.tv.br.stbnative.presentation.DetailActivity
import cyneren.KindRunnable

internal suspend fun DetailActivity.sendEmailAndScheduleReset() {
    vodService.sendEmail(vodData.name!!)
    emailSent = true
    mainHandler.postDelayed(
        KindRunnable(this, 6),
        5000
    )
}
