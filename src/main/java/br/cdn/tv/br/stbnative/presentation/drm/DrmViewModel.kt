package br.cdn.tv.br.stbnative.presentation.drm

import android.content.SharedPreferences
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.channel.MultiCollector
import br.cdn.tv.br.stbnative.data.repositories.DRMRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Holds a DRM repository and preferences, passed in; loadLicenses stores the licence under
 * DRM_LICENSE (MultiCollector kind 1).
 */
class DrmViewModel(
    val drmRepository: DRMRepository,
    val pref: SharedPreferences
) : ViewModel() {

    fun loadLicenses(token: String) {
        viewModelScope.launch(Dispatchers.IO) {
            drmRepository.getLicenses(token).collect(MultiCollector(this@DrmViewModel, 1))
        }
    }
}
