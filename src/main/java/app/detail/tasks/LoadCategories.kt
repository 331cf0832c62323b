/*
 * Starts building category rows on a background thread, shows the content view in place of the
 * error view, and focuses the list fragment's view.
 */
package app.detail.tasks

import android.os.Handler
import android.os.Looper
import android.view.View
import br.cdn.tv.br.stbnative.data.remote.responses.CategoryDTO
import br.cdn.tv.br.stbnative.utils.Resource
import app.browse.CategoryRowsRunnable

internal fun VodDetailFragment.loadCategories(resource: Resource<List<CategoryDTO>>): View {
    val data = resource.data as List<*>
    val handler = Handler(Looper.getMainLooper())
    // The runnable gets the data, the list fragment, 0 and a handler bound to the main looper.
    Thread(CategoryRowsRunnable(data, listFragment, 0, handler)).start()
    vodFrag.visibility = View.VISIBLE
    errorFrag.visibility = View.GONE
    return listFragment.view?.apply { requestFocus() }!!
}
