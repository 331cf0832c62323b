package br.cdn.tv.br.stbnative.presentation.drm

import android.content.SharedPreferences
import androidx.lifecycle.ViewModel
import br.cdn.tv.br.stbnative.data.repositories.DRMRepository

/**
 * Holds a DRM repository and preferences, passed in; the class body is empty.
 */
class DrmViewModel(
    val drmRepository: DRMRepository,
    val pref: SharedPreferences
) : ViewModel() {

}
