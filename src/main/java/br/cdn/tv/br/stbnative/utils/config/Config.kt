package br.cdn.tv.br.stbnative.utils.config

import android.content.Context
import android.content.SharedPreferences
import android.util.Log
import java.util.Properties

/**
 * Configuration class
 */
data class Config(
    val context: Context,
    val preferences: SharedPreferences? = null
){
    /**
     * Assigned only when preferences is given. get reads it first, so a Config built without
     * preferences cannot answer any key.
     */
    lateinit var pref: SharedPreferences

    init {
       if (preferences != null) this.pref = preferences
    }

    /**
     * Method for returning a property config
     * @param key enum representing the key you want to get ([PropertiesEnum])
     */
    fun get(key: PropertiesEnum) : String{

        // A non-empty stored "baseUrl" overrides the asset value, but only for BASE_URL; every
        // other key always comes from the properties file.
        val baseUrl = pref.getString("baseUrl", "")
        if ( !baseUrl.isNullOrEmpty() && key.value == PropertiesEnum.BASE_URL.value){
            Log.d("BASE-URL", baseUrl)
            return baseUrl
        }

        val fileName = "configuration.properties"
        val inputStream = context.assets.open(fileName)
        val prop = Properties()

        // load the properties file
        prop.load(inputStream)
        // A key absent from the file yields an empty string, never null.
        val property = prop.getProperty(key.value, "")
        // closing the inputStream
        inputStream.close()
        Log.d("BASE-URL", property)
        // return the property value
        return property

    }
}
