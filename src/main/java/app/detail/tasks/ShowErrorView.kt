/*
 * Shows the error view and hides the content view, the reverse of loadCategories.
 */
package app.detail.tasks

import android.view.View

internal fun VodDetailFragment.showErrorView() {
    errorFrag.visibility = View.VISIBLE
    vodFrag.visibility = View.GONE
}
