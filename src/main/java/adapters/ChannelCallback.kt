package adapters

/**
 * Marks the screen that hosts the channel grid (MainActivity).
 */
interface ChannelCallback
