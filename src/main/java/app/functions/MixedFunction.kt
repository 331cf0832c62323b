/*
 * Runs one of four single-argument callbacks chosen by an integer kind, casting the untyped target
 * and argument to the types that branch expects, so a mismatched pairing throws
 * ClassCastException. Kind 3 stores a string into Compose state. Kind 5 fills a detail screen's
 * title and play button. Kind 6 fades in a fragment's details and schedules a metadata load, and
 * any other kind appends a string to a list.
 */
package app.functions

import app.detail.tasks.VodDetailFragment

import android.os.Handler
import androidx.lifecycle.lifecycleScope
import app.detail.tasks.VodMetadataLoader
import kotlinx.coroutines.launch
import android.view.animation.AnimationUtils
import androidx.compose.runtime.MutableState

import br.cdn.tv.br.stbnative.R
import br.cdn.tv.br.stbnative.data.remote.responses.VODFullInfo
import br.cdn.tv.br.stbnative.data.remote.responses.VodDTO
import br.cdn.tv.br.stbnative.data.repositories.VodService
import br.cdn.tv.br.stbnative.presentation.DetailActivity
import br.cdn.tv.br.stbnative.util.Config

import kotlin.jvm.internal.Lambda

class MixedFunction(private val target: Any?, private val kind: Int) : Lambda<Any?>(1),
    Function1<Any?, Any?> {

    override fun invoke(p1: Any?): Any? = when (kind) {
        3 -> {
            val result = p1 as String
            val state = target as MutableState<String?>
            state.value = result
            Unit
        }

        5 -> {
            val vodFullInfo = p1 as VODFullInfo
            val activity = target as DetailActivity
            // Reset first, because the check below sets it only in some cases, so a previous
            // item's resume time cannot stay when the new item has none.
            activity.watchingTime = null

            // Falls back to the episode number when the episode's Portuguese title is null or empty.
            val episodeName = if (vodFullInfo.metadata?.portugueseTitleEpisode?.toString().isNullOrEmpty()) {
                vodFullInfo.metadata?.episodeNumber
            } else {
                vodFullInfo.metadata?.portugueseTitleEpisode
            }

            activity.selectedEpisodeName = "${vodFullInfo.name}"
            // With a Portuguese title "Serie", an empty episode title and episode number 4, this
            // builds "Serie · 4"; a null part is appended as "null".
            activity.vodTitle = buildString {
                append(vodFullInfo.metadata?.portugueseTitle)
                append(" \u00b7 ")
                append(episodeName)
            }

            // A null watching_time becomes "null" here and passes, then fails the inner check, so
            // only non-empty values other than "0" are kept.
            if ("${vodFullInfo.watching_time}" != "0") {
                if (vodFullInfo.watching_time?.isNotEmpty() == true) {
                    activity.watchingTime = "${vodFullInfo.watching_time}"
                }
            }

            // For example, "0" leaves watchingTime null and shows the play label, while "125"
            // shows the resume label.
            activity.playButton.text = if (activity.watchingTime.isNullOrEmpty()) {
                activity.getString(R.string.play)
            } else {
                activity.getString(R.string.play_resume)
            }
            activity.title.text = activity.vodTitle
            Unit
        }

        6 -> {
            val info = p1 as VodDTO
            val fragment = target as VodDetailFragment

            // The flag limits the fade-in to the first call until the flag is cleared.
            if (!fragment.detailsVisible) {
                val animation = AnimationUtils.loadAnimation(fragment.context, R.anim.fragment_fade_enter)

                fragment.multimedia.startAnimation(animation)
                fragment.description.startAnimation(animation)
                fragment.title.startAnimation(animation)

                fragment.multimedia.alpha = 0.1f
                fragment.description.alpha = 0.1f
                fragment.title.alpha = 0.1f

                fragment.detailsVisible = true
            }

            // A new Config and VodService are built on every call.
            val config = Config(fragment.requireContext(), fragment.pref)
            val vodService = VodService(config, fragment.pref)
            val uiHandler: Handler = fragment.uiHandler
            // Passing null clears every pending post on this handler, so repeated calls within a
            // second leave only the latest load scheduled.
            uiHandler.removeCallbacksAndMessages(null)

            // The load runs in the fragment's lifecycleScope, so it is cancelled when that
            // lifecycle is destroyed.
            uiHandler.postDelayed({ fragment.lifecycleScope.launch { VodMetadataLoader(vodService, info, fragment, config).load() } }, 1000L)
            Unit
        }

        else -> {
            val entry = p1 as String
            val list: ArrayList<String> = target as ArrayList<String>
            list.add(entry)
            Unit
        }
    }
}
