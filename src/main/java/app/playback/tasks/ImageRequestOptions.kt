package app.playback.tasks

import br.cdn.tv.br.stbnative.R
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions

/**
 * Shared Glide options for VOD images: cached on disk, with the placeholder on error.
 */
object ImageRequestOptions {
    /**
     * A new RequestOptions is built on each call, so a caller that extends it does not affect
     * other callers.
     */
    fun options(): RequestOptions = RequestOptions()
        .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
        .error(R.drawable.placeholder)
}
