package br.cdn.tv.br.stbnative.channel

import androidx.annotation.Keep
import br.cdn.tv.br.stbnative.channel.data.Epg

/**
 * Channel detail as answered by GET /channels/{id}; epg is filled in by the player.
 */
@Keep
data class ChannelDTO(
    val id: Int,
    val number: Long,
    val poster: String?,
    val hls: String?,
    val rating: Int,
    val name: String?,
    val logo: String?,
    val guide: String?,
    val aonly: Boolean?,
    val dash: String?
) {
    /**
     * Declared outside the constructor, so it is not part of equals, hashCode, copy or toString.
     */
    var epg: Epg? = null
}
