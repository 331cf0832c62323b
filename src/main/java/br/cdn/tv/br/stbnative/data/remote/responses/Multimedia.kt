package br.cdn.tv.br.stbnative.data.remote.responses

/**
 * The multimedia block of a title is never read, so any JSON shape is accepted.
 */
typealias Multimedia = Any
