/*
 * Forwards each call to the wrapped owner producer through Kotlin delegation.
 */
package br.cdn.tv.br.stbnative.channel

import androidx.lifecycle.ViewModelStoreOwner

internal class OwnerProducer(private val ownerProducer: Function0<ViewModelStoreOwner>) :
    Function0<ViewModelStoreOwner> by ownerProducer
