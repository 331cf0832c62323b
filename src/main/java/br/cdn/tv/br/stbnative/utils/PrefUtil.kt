/*
 * Stores lists and objects in SharedPreferences as Gson JSON strings under a caller-chosen key,
 * then reads them back with the matching class.
 */
package br.cdn.tv.br.stbnative.utils

import android.content.SharedPreferences
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

object PrefUtil {

    fun <T> getListFromSharedPreferences(pref: SharedPreferences, key: String, clazz: Class<T>): List<T> {
        val json = pref.getString(key, null) ?: return emptyList()
        // Builds the List<clazz> type so elements deserialize as clazz instead of generic maps.
        val type = TypeToken.getParameterized(List::class.java, clazz).type
        return  Gson().fromJson(json, type)
    }

    fun <T> getObjectFromSharedPreferences(pref: SharedPreferences, key: String, clazz: Class<T>): T? {
        val json = pref.getString(key, null) ?: return null
        return  Gson().fromJson(json, clazz)
    }

    fun <T> saveListToSharedPreferences(pref: SharedPreferences, key: String, list: List<T>) {
        val json = Gson().toJson(list)
        // apply() writes in the background and replaces any earlier value under the key.
        pref.edit().putString(key, json).apply()
    }

    fun <T> saveObjectToSharedPreferences(pref: SharedPreferences, key: String, obj: T) {
        val json = Gson().toJson(obj)
        pref.edit().putString(key, json).apply()
    }
}
