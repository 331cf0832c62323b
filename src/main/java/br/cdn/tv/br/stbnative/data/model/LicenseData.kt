/*
 * Holds one optional value per DRM system; any may be null.
 */
package br.cdn.tv.br.stbnative.data.model

data class LicenseData(
    val fairplay: String?,
    val playready: String?,
    val widevine: String?
)
