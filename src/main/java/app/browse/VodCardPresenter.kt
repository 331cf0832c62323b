/*
 * Presents VodDTO items as Leanback cards in a browse row. onCreateViewHolder inflates one card
 * layout per view holder and sizes it from the screen. onBindViewHolder fills that view for each
 * item: it sets the title, a progress bar sized to the watched share, and a thumbnail loaded from
 * baseUrl. When keepFocus is set, pressing up leaves focus on the card.
 */
package app.browse

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.leanback.widget.Presenter
import app.playback.tasks.ImageRequestOptions
import br.cdn.tv.br.stbnative.R
import br.cdn.tv.br.stbnative.data.remote.responses.VodDTO
import br.cdn.tv.br.stbnative.util.getImage
import kotlin.math.roundToInt

class VodCardPresenter(
    val baseUrl: String,
    val keepFocus: Boolean
) : Presenter() {

    override fun onCreateViewHolder(parent: ViewGroup): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.card_vod, parent, false)

        val layoutParams = view.layoutParams
        // Card size is a share of the display, with integer division truncating: a 1920x1080
        // screen gives 480 by 280 pixels (1080 * 26 / 100 = 280.8).
        layoutParams.width = parent.context.resources.displayMetrics.widthPixels * 25 / 100
        layoutParams.height = parent.context.resources.displayMetrics.heightPixels * 26 / 100

        return ViewHolder(view)
    }

    override fun onBindViewHolder(viewHolder: ViewHolder?, item: Any?) {
        val vod = item as? VodDTO

        val title = viewHolder?.view?.findViewById<TextView>(R.id.tvTitle)
        val imageView = viewHolder?.view?.findViewById<ImageView>(R.id.imgCide)
        val timeView = viewHolder?.view?.findViewById<View>(R.id.timeView)
        val filmContainer = viewHolder?.view?.findViewById<LinearLayout>(R.id.filmContainer)

        var imageName = vod?.name
        // The thumbnail path is derived from the item's name, under the images folder of baseUrl.
        var imgUrlThumb = "${baseUrl}/images/${imageName}_thumbnail.png_352_198"

        // Only an exactly empty multimediaTitle falls back to portugueseTitle.
        val parsedTitle = if (vod?.multimediaTitle != "") vod?.multimediaTitle else vod!!.portugueseTitle
        title?.text = parsedTitle

        vod?.let {
            // Watched share of the video, in whole percent; 0 when the duration is unknown or 0
            val videoDuration = it.videoDuration.toDoubleOrNull() ?: 0.0
            val percentComplete = if (videoDuration > 0) ((it.time.toDoubleOrNull() ?: 0.0) * 100 / videoDuration).roundToInt() else 0

            val totalWidth = filmContainer?.layoutParams?.width!!

            timeView?.visibility = View.VISIBLE

            // The bar width scales the container width by the percentage, so time 30 of duration
            // 120 gives 25 percent, which is 100 pixels of a 400-pixel container.
            timeView?.layoutParams?.width = totalWidth * percentComplete / 100
        }


        // A fresh id lets nextFocusUpId point at the card itself, so an up key press keeps focus
        // here.
        if (keepFocus) {
            viewHolder!!.view.id = View.generateViewId()
            viewHolder.view.nextFocusUpId = viewHolder.view.id
        }

        // Shows the placeholder until the center-cropped thumbnail loads, with the shared
        // ImageRequestOptions applied.
        getImage(imgUrlThumb, viewHolder!!.view?.context!!)
            .centerCrop()
            .placeholder(R.drawable.placeholder)
            .apply(ImageRequestOptions.options())
            .into(imageView!!)
    }

    override fun onUnbindViewHolder(viewHolder: ViewHolder?) {
        // No action needed
    }
}
