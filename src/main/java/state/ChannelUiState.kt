package state

/**
 * The live-TV screen state; ChannelViewModel starts its state flows from it.
 */
object ChannelUiState
