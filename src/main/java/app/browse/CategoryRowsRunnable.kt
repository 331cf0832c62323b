package app.browse

import android.os.Handler
import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.HeaderItem
import androidx.leanback.widget.ListRow
import br.cdn.tv.br.stbnative.data.remote.responses.CategoryDTO
import br.cdn.tv.br.stbnative.presenter.ListFragment

/**
 * Builds one row per catalogue category (kind 0) and posts each to the list on the handler's
 * thread; the first row keeps focus from moving up out of the list.
 */
class CategoryRowsRunnable(
    private val data: List<*>,
    private val listFragment: ListFragment,
    private val kind: Int,
    private val handler: Handler
) : Runnable {
    /**
     * Runs off the main thread and builds rows here. rowsAdapter is only touched inside
     * handler.post, so rows are added on the handler's thread in list order.
     */
    override fun run() {
        when (kind) {
            else -> {
                for ((index, item) in data.withIndex()) {
                    // Every item must be a CategoryDTO; any other type throws and stops the
                    // remaining rows.
                    val category = item as CategoryDTO
                    // Only index 0 passes true.
                    val rowAdapter = PresenterAdapter(VodCardPresenter(listFragment.baseUrl, index == 0))
                    rowAdapter.addAll(0, category.vods)
                    val row = ListRow(HeaderItem(index.toLong(), category.title), rowAdapter)
                    handler.post { listFragment.rowsAdapter.add(row) }
                }
            }
        }
    }
}
