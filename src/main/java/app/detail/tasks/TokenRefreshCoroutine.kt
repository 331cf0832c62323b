/*
 * Renews the session token and branches on the result status ordinal. On 0, the response is stored
 * as JSON under userData, the token is stored under token, and another refresh is scheduled. On 1,
 * the shared attempt counter grows, and the activity retries until the count reaches three, when
 * it finishes instead.
 */
package app.detail.tasks

import android.content.SharedPreferences
import br.cdn.tv.br.stbnative.auth.AuthService
import br.cdn.tv.br.stbnative.auth.renew.AuthRenewResponseDTO
import br.cdn.tv.br.stbnative.presentation.VodActivity
import br.cdn.tv.br.stbnative.utils.Resource
import com.google.gson.GsonBuilder
import kotlin.jvm.internal.Ref

internal suspend fun refreshTokenAttempts(
    authService: AuthService,
    refreshToken: String?,
    activity: VodActivity,
    attempts: Ref.IntRef,
    editor: SharedPreferences.Editor
) {
    // A null refresh token throws here, before the service is called.
    val result: Resource<AuthRenewResponseDTO> = authService.refreshToken(refreshToken!!)
    when (result.status.ordinal) {
        0 -> {
            (result.data as AuthRenewResponseDTO?)?.let {
                editor.putString("userData", GsonBuilder().create().toJson(it, AuthRenewResponseDTO::class.java))
                // VodService reads "token" first, so the renewed token goes there as well.
                editor.putString("token", it.token)
                // apply persists asynchronously, so the edits are visible in memory at once.
                editor.apply()
            }
            // Scheduled even when the response carries no data.
            activity.scheduleTokenRefresh()
        }
        1 -> {
            attempts.element++
            if (attempts.element >= 3) {
                activity.finish()
                return
            }
            activity.refreshToken()
        }
        else -> {}
    }
}
