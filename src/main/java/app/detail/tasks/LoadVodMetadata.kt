/*
 * Fetches VOD metadata by name and shows either the details or the error view, then schedules
 * another loadDetails after an error.
 */
package app.detail.tasks

import br.cdn.tv.br.stbnative.presentation.DetailActivity
import br.cdn.tv.br.stbnative.utils.Status
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun DetailActivity.loadVodMetadata(movieName: String?) {
    // A null movieName throws here because of the non-null assertion.
    val vodResource = vodService.vodMetadata(movieName!!)
    when (vodResource.status) {
        Status.SUCCESS -> {
            // vodData must be set before showVodDetails, which reads it rather than the resource.
            vodData = vodResource.data!!
            withContext(Dispatchers.Main) {
                showVodDetails(vodResource)
            }
            return
        }
        Status.ERROR -> {
            runOnUiThread(DetailViewToggle(this, 2))
            DetailActivity.showBannerPlaceholder(this)
            withContext(Dispatchers.Main) {
                showErrorState()
            }
        }
        else -> return
    }

    // Retry after an error, doubling the delay from the second retry on
    retryCount++
    if (retryCount > 1) retryDelay *= 2
    // With retryDelay starting at d, the first retry waits d, the second 2d, the third 4d.
    delay = retryDelay
    loadDetails()
}
