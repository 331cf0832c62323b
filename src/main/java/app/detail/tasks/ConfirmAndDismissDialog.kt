/*
 * Refreshes and closes the dialog only when confirm() returns true.
 */
package app.detail.tasks

import br.cdn.tv.br.stbnative.presentation.DetailActivity

internal suspend fun DetailActivity.confirmAndDismissDialog() {
    if (confirm()) {
        refresh()
        dialog.dismiss()
    }
}
