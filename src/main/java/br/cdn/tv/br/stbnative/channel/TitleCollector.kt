/*
 * Sets the host activity's toolbar title to each string the collected flow emits.
 */
package br.cdn.tv.br.stbnative.channel

import kotlinx.coroutines.flow.FlowCollector

internal class TitleCollector(private val fragment: PlayerFragment) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        fragment.mainActivity.setToolbarTitle(value)
    }
}
