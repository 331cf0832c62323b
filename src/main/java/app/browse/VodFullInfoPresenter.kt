/*
 * Inflates a card sized to a share of the screen and fills it with an episode's title and a
 * thumbnail fetched by Glide. The time view of the shared card layout is hidden.
 */
package app.browse

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.leanback.widget.Presenter
import app.playback.tasks.ImageRequestOptions
import br.cdn.tv.br.stbnative.R
import br.cdn.tv.br.stbnative.data.remote.responses.VODFullInfo
import br.cdn.tv.br.stbnative.util.getImage

/**
 * Episode card on the detail page: thumbnail and episode title.
 */
class VodFullInfoPresenter(
    val baseUrl: String
) : Presenter() {

    override fun onCreateViewHolder(parent: ViewGroup): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.card_vod, parent, false)
        // Size comes from the display, not the parent: on a 1920x1080 screen the card is
        // 1920*25/100 = 480 wide and 1080*26/100 = 280 high.
        view.layoutParams.width = parent.context.resources.displayMetrics.widthPixels * 25 / 100
        view.layoutParams.height = parent.context.resources.displayMetrics.heightPixels * 26 / 100
        return ViewHolder(view)
    }

    override fun onBindViewHolder(viewHolder: ViewHolder, item: Any?) {
        val episode = item as VODFullInfo
        val title = viewHolder.view.findViewById<TextView>(R.id.tvTitle)!!
        val imageView = viewHolder.view.findViewById<ImageView>(R.id.imgCide)!!
        viewHolder.view.findViewById<View>(R.id.timeView)!!.visibility = View.GONE
        // The title falls back in order: a non-empty Portuguese episode title, then the episode
        // number, then the episode's name.
        title.text = episode.metadata?.portugueseTitleEpisode?.toString()?.takeIf { it.isNotEmpty() }
            ?: episode.metadata?.episodeNumber ?: episode.name
        // For an episode named "e1" the request is baseUrl + "/images/e1_thumbnail.png_352_198";
        // the placeholder shows while loading and, through the shared options, on error.
        getImage("$baseUrl/images/${episode.name}_thumbnail.png_352_198", viewHolder.view.context)
            .centerCrop()
            .placeholder(R.drawable.placeholder)
            .apply(ImageRequestOptions.options())
            .into(imageView)
    }

    override fun onUnbindViewHolder(viewHolder: ViewHolder) {
        // No action needed
    }
}
