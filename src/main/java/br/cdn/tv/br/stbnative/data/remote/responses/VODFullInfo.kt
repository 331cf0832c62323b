/*
 * Nullable model of one full title as decoded from a remote response; seasons nest this same type
 * two map levels deep.
 */
package br.cdn.tv.br.stbnative.data.remote.responses

import androidx.annotation.Keep

@Keep
data class VODFullInfo(
    val ageRating: String?,
    val available: String?,
    val originalTitle: String?,
    val portugueseTitle: String?,
    val commercial_charge: String?,
    val seasons: Map<String, Map<String, VODFullInfo>>?,
    val id: Int?,
    val idMultimedia: Any?,
    val metadata: Metadata?,
    val multimedia: Multimedia?,
    val name: String?,
    val playlist: String?,
    val selling: Boolean?,
    val size: Int?,
    val synopsis: String?,
    val synopsisSummary: String?,
    val year: String?,
    val video_duration: String?,
    val watching_time: String?,
) {
    /**
     * Counts only the outer seasons keys, not inner entries; a null map yields 0.
     */
    val seasonsCount: Int
        get() = seasons?.size ?: 0
}
