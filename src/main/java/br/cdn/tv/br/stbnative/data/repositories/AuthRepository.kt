/*
 * Wraps AuthApi calls for authentication, token renewal, account lookup and email validation,
 * turning each into a result the caller can branch on. authenticate hands back the raw Retrofit
 * Response, while renewToken, selfAccount and validateEmail catch any exception and return a
 * Resource error with a fixed message. handleApiCallFlow turns any Response-returning call into a
 * flow of NetworkState values that starts with Loading.
 */
package br.cdn.tv.br.stbnative.data.repositories

import br.cdn.tv.br.stbnative.auth.AuthDTO
import br.cdn.tv.br.stbnative.auth.AuthResponseDTO
import br.cdn.tv.br.stbnative.auth.renew.AuthRenewDTO
import br.cdn.tv.br.stbnative.auth.renew.AuthRenewResponseDTO
import br.cdn.tv.br.stbnative.data.remote.AuthApi
import br.cdn.tv.br.stbnative.data.remote.responses.SelfAccount
import br.cdn.tv.br.stbnative.utils.NetworkState.ApiError
import br.cdn.tv.br.stbnative.utils.NetworkState.ForbiddenError
import br.cdn.tv.br.stbnative.utils.NetworkState.Loading
import br.cdn.tv.br.stbnative.utils.NetworkState
import br.cdn.tv.br.stbnative.utils.NetworkState.NotFoundError
import br.cdn.tv.br.stbnative.utils.NetworkState.ServerError
import br.cdn.tv.br.stbnative.utils.NetworkState.Success
import br.cdn.tv.br.stbnative.utils.NetworkState.TooManyRequestsError
import br.cdn.tv.br.stbnative.utils.NetworkState.UnauthorizedError
import br.cdn.tv.br.stbnative.util.Resource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import retrofit2.Response

class AuthRepository(private val api: AuthApi) : BaseRepository() {

    /**
     * The Response is passed through unchanged, so the caller must read the status code itself,
     * for instance by wrapping this call in handleApiCallFlow.
     */
    suspend fun authenticate(authDTO: AuthDTO): Response<AuthResponseDTO> = api.authenticate(authDTO)

    suspend fun renewToken(token: String): Resource<AuthRenewResponseDTO> {
        return try {
            val response = api.renewToken(AuthRenewDTO(token))
            Resource.Success(response)
        } catch (e: Exception) {
            // Every exception, whatever its cause, yields this same message, and no exception
            // detail reaches the caller.
            Resource.Error("An unknown error occured.")
        }
    }

    suspend fun selfAccount(token: String): Resource<SelfAccount> {
        return try {
            val response = api.selfAccount(token)
            Resource.Success(response)
        } catch (e: Exception) {
            Resource.Error("An unknown error occured.")
        }
    }

    suspend fun validateEmail(email: String, token: String): Resource<Unit> {
        try {
            api.validateEmail(email, token)
            // Unit is the success payload because the call's return value is not used.
            return Resource.Success(Unit)
        } catch (e: Exception) {
            return Resource.Error("Erro ao enviar o email.")
        }
    }

    // Helper function to handle common logic for API calls
    fun <T> handleApiCallFlow(apiCall: suspend () -> Response<T>): Flow<NetworkState> = flow {
        emit(Loading) // Emit loading state

        try {
            val response = apiCall()

            // isSuccessful covers codes 200 to 299, so a success with no body, such as a 204, is
            // reported as ApiError with that code rather than as Success.
            if (response.isSuccessful) {
                response.body()?.let {
                    emit(Success(it, response.code()))
                } ?: run {
                    emit(ApiError(response.code(), "Corpo da resposta é nulo"))
                }
            } else {
                // The exact codes are checked first. For example, 503 matches none of them and
                // falls into the 500-and-above branch as ServerError(503, message), while 400
                // reaches the else branch as ApiError.
                when (response.code()) {
                    401 -> {
                        emit(UnauthorizedError())
                    }
                    403 -> {
                        emit(ForbiddenError())
                    }
                    404 -> {
                        emit(NotFoundError())
                    }
                    429 -> {
                        emit(TooManyRequestsError())
                    }
                    in 500..Int.MAX_VALUE -> {
                        emit(ServerError(response.code(), response.message()))
                    }
                    else -> {
                        emit(ApiError(response.code(), response.message()))
                    }
                }
            }
        } catch (e: Exception) {
            // Any failure is reported as an API error with code -1
            val message = e.localizedMessage ?: "Erro desconhecido"
            emit(ApiError(-1, message))
        }
    }
}
