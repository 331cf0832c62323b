package tasks

import androidx.lifecycle.lifecycleScope
import br.cdn.tv.br.stbnative.data.repositories.VodService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import search.SearchFragment
import search.searchVodCoroutine

/**
 * Posted by SearchTextWatcher once typing pauses (kind 3): runs the search off the main thread.
 */
class SearchTextRunnable(
    private val kind: Int,
    private val fragment: SearchFragment,
    private val service: VodService
) : Runnable {
    override fun run() {
        when (kind) {
            else -> fragment.lifecycleScope.launch(Dispatchers.IO) {
                searchVodCoroutine(service, fragment)
            }
        }
    }
}
