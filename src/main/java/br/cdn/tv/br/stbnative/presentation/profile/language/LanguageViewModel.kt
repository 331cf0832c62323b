/*
 * Saves a chosen language code and reports progress through a shared flow: Loading, then Success
 * or Fail. The flow has no replay, so a collector that subscribes after an emission never sees it.
 */
package br.cdn.tv.br.stbnative.presentation.profile.language

import android.content.Context
import android.content.SharedPreferences
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

@HiltViewModel
class LanguageViewModel @Inject constructor() : ViewModel() {

    /**
     * With the default settings there is no replay and no buffer, so emit waits for active
     * collectors and is lost when none exist.
     */
    private val _onState = MutableSharedFlow<ViewState>()
    val onState: Flow<ViewState> = _onState.asSharedFlow()

    /**
     * Stores the chosen language code and applies it to the given context.
     */
    fun selectLanguage(code: String, pref: SharedPreferences, context: Context) {
        viewModelScope.launch {
            _onState.emit(ViewState.Loading)
            try {
                // apply writes asynchronously, and the code is stored under SELECTED_LANGUAGE
                // before the locale is applied.
                pref.edit().putString("SELECTED_LANGUAGE", code).apply()
                // If this throws, the code stays saved but Fail is emitted.
                LocaleHelper.setLocale(context, code)
                _onState.emit(ViewState.Success)
            } catch (e: Exception) {
                _onState.emit(ViewState.Fail)
            }
        }
    }
}
