/*
 * Refills the episode fragment with a single row when an episode label is picked in the spinner.
 */
package app.detail.tasks

import android.view.View
import android.widget.AdapterView
import br.cdn.tv.br.stbnative.presentation.DetailActivity

class EpisodeSpinnerListener(private val activity: DetailActivity) : AdapterView.OnItemSelectedListener {
    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        val regex = Regex("\\d+")
        val text = activity.spinner.adapter.getItem(position) as String
        // Only the first run of digits counts. For "Season 2 Episode 5" the value is 2, and a
        // label without digits leaves the rows untouched.
        val episodeNumber = regex.find(text)?.value?.toIntOrNull()

        if (episodeNumber != null) {
            // Tries the number as a string key, then the number minus one. For 3, it tries "3" and
            // then "2".
            val episodeMap = activity.episodes?.let { map ->
                map[episodeNumber.toString()] ?: map[(episodeNumber - 1).toString()]
            }
            val fragment = activity.episodeFragment
            fragment.rowsAdapter.clear()
            fragment.addRow(episodeMap!!)
        }
    }

    override fun onNothingSelected(parent: AdapterView<*>?) {
        // no-op
    }
}
