/*
 * Gives repositories a shared extension that maps any flow into ResultState loading, success and
 * error values.
 */
package br.cdn.tv.br.stbnative.data.repositories

import br.cdn.tv.br.stbnative.utils.ResultState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart

open class BaseRepository {
    /**
     * Loading is emitted before the upstream starts. Because catch comes last, it also traps
     * errors from map, and the flow ends after emitting Error.
     */
    fun <T> Flow<T>.asResult(): Flow<ResultState<T>> {
        return this
            .map<T, ResultState<T>> { ResultState.Success(it) }
            .onStart { emit(ResultState.Loading) }
            .catch { emit(ResultState.Error(it)) }
    }
}
