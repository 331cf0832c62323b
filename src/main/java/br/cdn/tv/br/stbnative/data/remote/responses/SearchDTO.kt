package br.cdn.tv.br.stbnative.data.remote.responses

import androidx.annotation.Keep

/**
 * A search result has the same fields as a catalogue item, so the same card shows it.
 */
typealias VodSearchDTO = VodDTO

/**
 * The search reply is a JSON array of results.
 */
@Keep
class SearchDTO : ArrayList<VodSearchDTO>()
