/*
 * Looks up configuration values by PropertiesEnum key, letting a non-empty "baseUrl" preference
 * override the bundled value for BASE_URL only.
 */
package br.cdn.tv.br.stbnative.util

import android.content.Context
import android.content.SharedPreferences
import androidx.annotation.Keep
import br.cdn.tv.br.stbnative.utils.config.PropertiesEnum
import java.io.InputStream
import java.util.Properties

@Keep
data class Config(val context: Context, val preferences: SharedPreferences) {
    /**
     * Reopens and parses the configuration.properties asset on every call; a key absent from it
     * yields "" and a missing asset makes open throw.
     */
    private fun propertyFromConfig(key: PropertiesEnum): String {
        val inputStream: InputStream = context.assets.open("configuration.properties")
        val properties = Properties()
        properties.load(inputStream)
        val value = properties.getProperty(key.value, "")
        inputStream.close()
        return value
    }

    fun get(key: PropertiesEnum) : String {
        val baseUrl = preferences.getString("baseUrl", "")
        return if ((key.value == PropertiesEnum.BASE_URL.value || key.name == "BASE_URL") && !baseUrl.isNullOrEmpty())
            baseUrl
        else
            propertyFromConfig(key)
    }
}
