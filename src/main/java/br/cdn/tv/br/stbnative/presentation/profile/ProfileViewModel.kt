/*
 * Empties the shared preferences that hold the session when the user logs out.
 */
package br.cdn.tv.br.stbnative.presentation.profile

import android.content.SharedPreferences
import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class ProfileViewModel @Inject constructor(private val pref: SharedPreferences) : ViewModel() {

    /**
     * clear() drops every key, including token and userName; each apply() writes in the
     * background.
     */
    fun clearSession() {
        with(pref.edit()) {
            remove("baseUrl").apply()
            clear().apply()
        }
    }
}
