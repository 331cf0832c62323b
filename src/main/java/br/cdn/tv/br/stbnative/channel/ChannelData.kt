package br.cdn.tv.br.stbnative.channel

import androidx.annotation.Keep

/**
 * One channel of the list; passed to PlayerFragment as Gson JSON under "channelList".
 */
@Keep
data class ChannelData(
    val aonly: Boolean,
    val categories: List<Long>,
    val guide: String,
    val hls: String?,
    val dash: String,
    val id: Int,
    val logo: String,
    val name: String,
    val number: Long,
    val poster: String,
    val rating: Int
)
