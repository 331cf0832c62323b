/*
 * Returns the host activity's view-model store, so view models kept there are shared with the
 * activity and outlive the fragment.
 */
package br.cdn.tv.br.stbnative.channel

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

internal class ActivityStoreProducer(private val fragment: Fragment) :
    Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore {
        return fragment.requireActivity().viewModelStore
    }
}
