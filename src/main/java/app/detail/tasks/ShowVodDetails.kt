/*
 * Fills the detail screen from vodData, which callers set before calling. Series, meaning
 * seasonsCount above zero, get a season spinner, rows for the first season and their own key
 * handling. Single titles get a duration, a watching time and a playable flag, then either load
 * the price in a coroutine or refresh. The resource argument is read only for the series release
 * year.
 */
package app.detail.tasks

import android.view.View
import android.widget.ArrayAdapter
import androidx.lifecycle.lifecycleScope
import br.cdn.tv.br.stbnative.R
import br.cdn.tv.br.stbnative.data.remote.responses.VODFullInfo
import br.cdn.tv.br.stbnative.presentation.DetailActivity
import br.cdn.tv.br.stbnative.utils.Common
import br.cdn.tv.br.stbnative.utils.Resource
import kotlinx.coroutines.launch

fun DetailActivity.showVodDetails(vodResource: Resource<VODFullInfo>) {
    errorFrag.visibility = View.GONE
    vodFrag.visibility = View.VISIBLE

    // seasonsCount alone selects the branch, and seasons is asserted non-null below, so a positive
    // count with null seasons throws.
    if (vodData.seasonsCount > 0) {
        episodes = vodData.seasons
        runOnUiThread(DetailViewToggle(this, 2))
        val seasonArray = arrayListOf<String>()
        // Labels start at 1, so a count of 3 gives the season text followed by 1, 2 and 3.
        for (i in 0 until vodData.seasonsCount) seasonArray.add("${getString(R.string.season)} ${i + 1}")
        val adapter = ArrayAdapter(applicationContext, R.layout.spinner_item, seasonArray.toTypedArray())
        adapter.setDropDownViewResource(R.layout.layout_dropdown)
        // Falls back to episodeNumber when portugueseTitle is null or empty.
        title.text = if (!vodData.metadata?.portugueseTitle.isNullOrEmpty()) vodData.metadata?.portugueseTitle else vodData.metadata?.episodeNumber
        ageRestriction.setBackgroundResource(
            Common.getImageAgeRestriction(
                vodData.ageRating!!
            )
        )
        releaseYear.text = vodResource.data!!.year
        movieSize.text = "${vodData.seasonsCount} ${getString(R.string.season)}s"
        // Genre comes from the first episode of the first season, so this throws if either map or
        // the genre list is empty.
        genre.text = vodData.seasons!!.entries.first().value.entries.first().value.metadata!!.genres[0].name
        description.text = vodData.synopsisSummary
        spinner.adapter = adapter
        // Only the first season's rows are added at this point.
        episodeFragment.addRow(vodData.seasons!!.values.first())
        refresh()
        playButton.nextFocusDownId = R.id.episodes_list
        playButton.setOnKeyListener(DetailKeyListener(this, 2))
        spinner.onItemSelectedListener = EpisodeSpinnerListener(this)
    } else {
        runOnUiThread(DetailViewToggle(this, 2))
        // Only the exact string "None" clears playable, and this branch never sets it back to
        // true.
        if (vodData.commercial_charge == "None") playable = false
        vodName = vodData.name!!
        // watchingTime changes only for a non-empty value other than "0". Otherwise it keeps its
        // earlier value.
        if (vodData.watching_time.toString() != "0" && !vodData.watching_time.isNullOrEmpty()) watchingTime = vodData.watching_time.toString()
        episodeTitle =
            if (!vodData.metadata?.portugueseTitle.isNullOrEmpty()) vodData.metadata?.portugueseTitle ?: ""
            else vodData.metadata?.episodeNumber ?: ""
        title.text = episodeTitle
        title.maxLines = 8
        description.text = vodData.metadata?.synopsisSummary
        ageRestriction.setBackgroundResource(
            Common.getImageAgeRestriction(
                vodData.metadata?.ageRating!!
            )
        )
        movieSize.text = Common.formatTime(vodData.video_duration!!)
        releaseYear.text = vodData.metadata?.year
        genre.text = vodData.metadata!!.genres[0].name

        // Selling titles call contentPrice(0) in lifecycleScope, so that work is tied to the
        // activity lifecycle. Other titles refresh directly.
        if (vodData.selling!!) lifecycleScope.launch { contentPrice(0) } else refresh()
        // The key listener is attached only when playable is still true.
        if (playable) {
            playButton.setOnKeyListener(DetailKeyListener(this, 1))
        }
    }
}
