package model

/**
 * A channel row of the program guide; id is the app's channel id as text.
 */
data class Channel(
    val id: String,
    val name: String
)
