/*
 * Turns a click on a VOD item into starting an activity. Action 0 plays the detail activity's item
 * directly. Any other action resumes playback of a watched row or opens the item's detail screen.
 */
package app.detail.tasks

import android.content.Intent
import br.cdn.tv.br.stbnative.data.remote.responses.VODFullInfo
import br.cdn.tv.br.stbnative.data.remote.responses.VodDTO
import br.cdn.tv.br.stbnative.presentation.DetailActivity
import br.cdn.tv.br.stbnative.presentation.player.PlaybackActivity

/**
 * target and the type of dados depend on action. Action 0 expects DetailActivity and
 * VODFullInfo. Any other action expects VodDetailFragment and VodDTO. A mismatch throws
 * ClassCastException.
 */
class VodClickHandler(private val target: Any, private val action: Int) : (Any?, Any?) -> Unit {

    override fun invoke(dados: Any?, titulo: Any?) {
        when (action) {
            0->{
                val data = dados as VODFullInfo
                val intent = Intent(target as DetailActivity, PlaybackActivity::class.java)
                intent.putExtra("vodName", data.name)
                // The title comes from the activity's vodTitle, not from the clicked data.
                intent.putExtra("title", target.vodTitle)
                target.startActivity(intent)

            }
            else ->{
                val data = dados as VodDTO
                val fragment = target as VodDetailFragment
                // An item counts as watching only when the first category whose title equals
                // titulo has theme "watching". If no category matches, the result is null and the
                // item does not count as watching.
                val isWatching = fragment.vodCategory.firstOrNull { it.title == titulo }?.theme == "watching"
                val intent: Intent
                if (isWatching) {
                    intent = Intent(fragment.requireContext(), PlaybackActivity::class.java)
                    // Falls back to the episode number when the Portuguese title is null or empty.
                    val displayName = if (!data.portugueseTitle.isNullOrEmpty()) data.portugueseTitle else data.episodeNumber
                    intent.putExtra("vodName", data.name)
                    intent.putExtra("title", displayName)
                    // Only the watching path passes currentTime, so playback resumes at data.time.
                    intent.putExtra("currentTime", data.time)
                } else {
                    // Any other row opens the detail screen with only the item name.
                    intent = Intent(fragment.requireContext(), DetailActivity::class.java)
                    intent.putExtra("vodName", data.name)
                }
                fragment.startActivity(intent)

            }
        }

    }
}
