/*
 * Fetches metadata for one selected VOD title and, on success, fills the detail fragment's views
 * on the main thread. It fades the text views, loads the banner image and sets the title, then
 * fills the rest either as a series (season count, genre of the first season's first entry) or as
 * a film (duration in hours and minutes). The loader writes straight into the fragment's lateinit
 * views, so it needs VodDetailFragment.onViewCreated to have bound them first; the fragment
 * launches it from its item-selected callback.
 */
package app.detail.tasks

import android.view.animation.AnimationUtils

import br.cdn.tv.br.stbnative.R
import br.cdn.tv.br.stbnative.data.remote.responses.VodDTO
import br.cdn.tv.br.stbnative.data.repositories.VodService
import br.cdn.tv.br.stbnative.util.Config
import br.cdn.tv.br.stbnative.util.getImage
import br.cdn.tv.br.stbnative.utils.Status
import br.cdn.tv.br.stbnative.utils.config.PropertiesEnum

import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class VodMetadataLoader(
    private val vodService: VodService,
    private val vod: VodDTO,
    private val fragment: VodDetailFragment,
    private val config: Config
) {
    suspend fun load() {
        // The request is keyed by vod.name, which the banner URL below also uses.
        val metadata = vodService.vodMetadata(vod.name)
        when (metadata.status) {
            Status.SUCCESS -> {
                // Every view write below is wrapped in the main dispatcher because it touches the
                // fragment's views.
                withContext(Dispatchers.Main) {
                    // One animation instance is started on all three views, then their alpha is
                    // set back to 1 and detailsVisible is reset to false.
                    AnimationUtils.loadAnimation(fragment.context, R.anim.fade_out).apply {
                        fragment.multimedia.startAnimation(this)
                        fragment.description.startAnimation(this)
                        fragment.title.startAnimation(this)
                        fragment.multimedia.alpha = 1f
                        fragment.description.alpha = 1f
                        fragment.title.alpha = 1f
                        fragment.detailsVisible = false
                    }
                    val baseUrl = config.get(PropertiesEnum.BASE_URL)
                    // For base URL B and name N this builds "B/images/N_thumbnail.png_640_360".
                    val urlImg = "$baseUrl/images/${vod.name}_thumbnail.png_640_360"
                    val crossFadeFactory = DrawableCrossFadeFactory.Builder(300).setCrossFadeEnabled(true).build()
                    getImage(urlImg, fragment.requireContext())
                        .load(urlImg)
                        .transition(DrawableTransitionOptions.withCrossFade(crossFadeFactory))
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .into(fragment.imgBanner)
                    // An empty or null portugueseTitle falls back to episodeNumber.
                    fragment.title.text =
                        if (vod.portugueseTitle.isNullOrEmpty()) vod.episodeNumber else vod.portugueseTitle

                    val genreName: String


                    // A non-null seasons map selects the series layout; otherwise the film fields
                    // are read from the nested metadata object.
                    if (metadata.data?.seasons != null) {

                        val seasonCount = metadata.data.seasonsCount
                        // A non-empty summary is preferred over the full synopsis.
                        val synopsis: String? = if(!metadata.data.synopsisSummary.isNullOrEmpty()) {
                            metadata.data.synopsisSummary
                        } else {
                            metadata.data.synopsis
                        }
                        // String templates render a null synopsis as the text "null".
                        fragment.description.text = "$synopsis"
                        val year = metadata.data.year
                        fragment.releaseYear.text = "$year"
                        val ageRestriction = metadata.data.ageRating
                        fragment.ageRestriction.setBackgroundResource(fragment.getAgeRatingResource(ageRestriction!!))
                        fragment.movieSize.text = "$seasonCount ${fragment.getString(R.string.vod_season)}(s)"

                        // This needs a non-empty seasons map, a non-empty first season, non-null
                        // metadata and at least one genre, or it throws.
                        genreName = metadata.data.seasons.entries.first().value.entries.first().value.metadata!!.genres[0].name

                    } else {
                        val synopsis: String? = if(!metadata.data?.metadata?.synopsisSummary.isNullOrEmpty()) {
                            metadata.data.metadata.synopsisSummary
                        } else {
                            metadata.data?.metadata?.synopsis
                        }
                        fragment.description.text = "$synopsis"
                        val year = metadata.data?.metadata?.year
                        fragment.releaseYear.text = "$year"
                        val ageRestriction = metadata.data?.metadata?.ageRating
                        fragment.ageRestriction.setBackgroundResource(fragment.getAgeRatingResource(ageRestriction!!))
                        // Duration is given in seconds
                        val durationInSeconds = metadata.data!!.video_duration!!.toInt()
                        // For example, 5400 seconds gives 1 hour and 30 minutes, shown as
                        // "1h30min"; 3600 gives "1h"; anything under 60 gives an empty string.
                        val hours = durationInSeconds / 3600
                        val minutes = (durationInSeconds % 3600) / 60

                        val durationString = buildString {
                            if (hours > 0) append("${hours}h")
                            if (minutes > 0) append("${minutes}min")
                        }
                        fragment.movieSize.text = durationString

                        genreName = metadata.data.metadata.genres[0].name

                    }
                    fragment.genre.text = genreName
                }
            }
            Status.ERROR -> {
                // On error only a console message is printed, so the views keep whatever the
                // previous selection showed.
                println("Ocorreu um erro ao carregar os vods")
            }
            else -> {}
        }
    }
}
