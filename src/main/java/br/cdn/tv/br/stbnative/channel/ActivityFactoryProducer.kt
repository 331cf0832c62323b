/*
 * Looks up the fragment's host activity on each call and returns its default view-model factory,
 * failing if the fragment is detached.
 */
package br.cdn.tv.br.stbnative.channel

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

internal class ActivityFactoryProducer(private val fragment: Fragment) :
    Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory {
        return fragment.requireActivity().defaultViewModelProviderFactory
    }
}
