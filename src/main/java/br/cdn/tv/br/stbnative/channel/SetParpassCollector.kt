/*
 * Copies each emitted account's parpass into the fragment, storing an empty string when the
 * account or its parpass is null.
 */
package br.cdn.tv.br.stbnative.channel

import br.cdn.tv.br.stbnative.data.remote.responses.SelfAccount
import kotlinx.coroutines.flow.FlowCollector

internal class SetParpassCollector(private val fragment: PlayerFragment) : FlowCollector<SelfAccount?> {
    override suspend fun emit(value: SelfAccount?) {
        fragment.parpass = value?.parpass ?: ""
    }
}
