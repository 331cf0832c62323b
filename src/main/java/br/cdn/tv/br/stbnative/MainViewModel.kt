/*
 * Android ViewModel exposing one untyped MutableLiveData, so its value outlives configuration
 * changes.
 */
package br.cdn.tv.br.stbnative

import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

@StabilityInferred(parameters = 0)
class MainViewModel : ViewModel() {
   val liveData = MutableLiveData<Any>()
}
