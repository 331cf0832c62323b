/*
 * Runs one search for the fragment's current query and updates the screen on the main dispatcher.
 * A reply is applied only if the query has not changed since the request started. Success with
 * items fills the grid and frees focus to move off the input. Success with no items, or an error,
 * keeps focus on the input and shows a message.
 */
package search

import android.os.Build
import android.view.View
import androidx.leanback.widget.ArrayObjectAdapter
import br.cdn.tv.br.stbnative.R
import br.cdn.tv.br.stbnative.data.remote.responses.VodSearchDTO
import br.cdn.tv.br.stbnative.data.repositories.VodService
import br.cdn.tv.br.stbnative.utils.Status
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun searchVodCoroutine(service: VodService, fragment: SearchFragment) {
    // This snapshot is compared with the live query after the request returns.
    val query = fragment.query
    val resource = service.searchVod(query)
    withContext(Dispatchers.Main) {
        // An answer for text that is no longer in the input is dropped; the hint or a later
        // search owns the list now.
        if (fragment.query != query) return@withContext
        when (resource.status) {
            Status.SUCCESS -> {
                val adapter: ArrayObjectAdapter = fragment.listFragment.rowAdapter!!
                // Results replace the list instead of adding to it.
                adapter.clear()

                val data = resource.data
                // A null list and an empty list both lead to the empty result message.
                if (!data.isNullOrEmpty()) {
                    fragment.messageText.visibility = View.INVISIBLE
                    val result: List<VodSearchDTO> = resource.data!!
                    result.forEach {
                        adapter.add(it)
                    }
                    // NO_ID clears the focus targets that resetFocus set, so the D-pad can move
                    // from the input to the results.
                    fragment.searchInput.nextFocusDownId = View.NO_ID
                    fragment.searchInput.nextFocusForwardId = View.NO_ID
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        fragment.searchInput.nextClusterForwardId = View.NO_ID
                    }
                } else {
                    fragment.resetFocus()
                    fragment.messageText.text = fragment.getString(R.string.message_empty_result)
                    fragment.messageText.visibility = View.VISIBLE
                }
            }
            Status.ERROR -> {
                fragment.resetFocus()
                fragment.messageText.text = fragment.getString(R.string.message_request_error)
                fragment.messageText.visibility = View.VISIBLE
            }
            else -> {}
        }
    }
}
