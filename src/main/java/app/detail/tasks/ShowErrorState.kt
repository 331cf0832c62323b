/*
 * Hides the VOD details panel and shows the error view instead.
 */
package app.detail.tasks

import android.view.View
import br.cdn.tv.br.stbnative.presentation.DetailActivity

fun DetailActivity.showErrorState() {
    errorFrag.visibility = View.VISIBLE
    vodFrag.visibility = View.GONE
}
