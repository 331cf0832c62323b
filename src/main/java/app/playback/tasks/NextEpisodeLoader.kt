package app.playback.tasks

import android.util.Log
import br.cdn.tv.br.stbnative.presentation.player.VodViewModel
import br.cdn.tv.br.stbnative.util.Resource
import strings.matchesTitle

/**
 * Looks up the episode after the one matching vodName and emits it on model.mutableVod.
 */
class NextEpisodeLoader (
    private val model: VodViewModel,
    private val email : String,
    private val vodName : String,
    private val token : String
)
{
    suspend fun load()
    {
            // Error and Loading results are only logged; nothing is emitted for them.
            when (val result = model.repository.getMetadata(email, vodName, token)) {
                is Resource.Error -> Log.d("VOD", result.message!!)
                is Resource.Loading -> Log.d("VOD", "Loading")
                is Resource.Success -> {
                    val data = result.data!!
                    val mutableVod = model.mutableVod
                    // Only this call's match may start the search in the following season.
                    model.searchNextSeason = false
                    // A title without seasons has no next episode.
                    if (data.seasons == null) model.mutableNoNextEpisode.tryEmit(true)
                    data.seasons?.let { seasons ->
                        for ((index, seasonGroup) in seasons.entries.withIndex()) {
                            for (episodeGroup in seasonGroup.value.entries) {
                                val name = episodeGroup.value.name
                                // Matches in every season are handled, so several matches can set
                                // matchedSeasonKey and emit more than once.
                                if (name != null && vodName.matchesTitle(name)) {
                                    // matchedSeasonKey holds the season key of the matched episode.
                                    model.matchedSeasonKey = seasonGroup.key
                                    val episode = seasonGroup.value.entries.firstOrNull {
                                        // Episode keys must be numeric strings; toInt throws
                                        // NumberFormatException otherwise.
                                        it.key.toInt() == episodeGroup.key.toInt() + 1
                                    }

                                    if (episode != null) {
                                        Log.d("VOD", "Next Episode: ${episode.value.metadata?.portugueseTitleEpisode ?:episode.value.metadata?.episodeNumber}")
                                        model.vodTitle = (episode.value.metadata?.portugueseTitleEpisode?:episode.value.metadata?.episodeNumber).toString()
                                        mutableVod.tryEmit(episode.value)
                                    } else {
                                        // searchNextSeason flags that the match was the last of its
                                        // season and a later season must be searched.
                                        model.searchNextSeason = true
                                    }
                                }
                            }
                        }
                    }

                    // The matched episode was the last of its season: continue in the following season
                    if (model.searchNextSeason) {
                        // Reset before the search so only a new end-of-season result sets it
                        // again.
                        model.searchNextSeason = false
                        data.seasons?.let { seasons ->
                            for (seasonGroup in seasons.entries.withIndex())
                            {
                                // The target season key is the matched key plus one, e.g. "2"
                                // gives "3".
                                val seasonName = (model.matchedSeasonKey.toInt()+1).toString()
                                val season = seasons.entries.firstOrNull { it.key == seasonName } ?: run {
                                    // No such season: report no next episode and check the next
                                    // entry, so this emits once for each entry.
                                    model.mutableNoNextEpisode.tryEmit(true)
                                    continue
                                }
                                if (seasonGroup.value.key.toInt() == model.matchedSeasonKey.toInt() + 1) {
                                    // Takes the first episode (lowest key) of the next season.
                                    seasonGroup.value.value.entries.firstOrNull { seasonName == seasonGroup.value.key }?.let { episodeGroup ->
                                        val nextEpisode = seasonGroup.value.value.entries.minByOrNull { it.key.toInt() }
                                        if (nextEpisode != null) {
                                            model.vodTitle = (nextEpisode.value.metadata?.portugueseTitleEpisode ?: nextEpisode.value.metadata?.episodeNumber).toString()

                                            Log.d("VOD", "Next Episode: ${nextEpisode.value.metadata?.portugueseTitleEpisode ?: nextEpisode.value.metadata?.episodeNumber}")
                                            mutableVod.tryEmit(nextEpisode.value)
                                            break
                                        } else {
                                            // The following season has no such next episode
                                            // either, so the flag is set again.
                                            model.searchNextSeason = true
                                            break
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
    }
}
