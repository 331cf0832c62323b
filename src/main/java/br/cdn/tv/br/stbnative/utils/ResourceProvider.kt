package br.cdn.tv.br.stbnative.utils

import android.content.Context
import androidx.annotation.StringRes

/**
 * Lets view models read string resources without holding an Activity.
 */
class ResourceProvider(private val context: Context) {
    /**
     * Resolves against the locale and configuration of the context it was given.
     */
    fun getString(@StringRes id: Int): String = context.getString(id)
}
