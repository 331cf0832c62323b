/*
 * Holds a channel's program guide and a selected-program index that nextProgram and prevProgram
 * move one step within the list bounds.
 */
package br.cdn.tv.br.stbnative.channel.data

import androidx.annotation.Keep

@Keep
data class Epg(
    val channelId: Int,
    val programsList: List<Program>,
    var currentProgram: Int
) {
    fun nextProgram() {
        // On an empty list the bound is -1, so the index never moves.
        if (currentProgram < programsList.size - 1) {
            currentProgram++
        }
    }

    fun prevProgram() {
        if (currentProgram > 0) {
            currentProgram--
        }
    }
}
