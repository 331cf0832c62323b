/*
 * Holds FairPlay, PlayReady and Widevine license values, any of which may be null.
 */
package br.cdn.tv.br.stbnative.data.remote.responses

data class LicenseResponse(
    val fairplay: String?,
    val playready: String?,
    val widevine: String?
)
