package br.cdn.tv.br.stbnative.auth.renew

import androidx.annotation.Keep
import java.io.Serializable

/**
 * Data transfer object for adult password verification.
 *
 * This class is marked with [@Keep] to prevent obfuscation
 * and is serializable via Java Serializable interface.
 *
 * @property parpass The adult password provided by the user.
 */
@Keep
data class AdultPasswordDTO(val parpass: String) : Serializable
