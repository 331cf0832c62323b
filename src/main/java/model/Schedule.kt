package model

/**
 * One programme of a channel in the guide, from startsAtMillis to endsAtMillis (epoch ms).
 */
data class Schedule(
    val channelId: String,
    val startsAtMillis: Long,
    val endsAtMillis: Long,
    val title: String
)
