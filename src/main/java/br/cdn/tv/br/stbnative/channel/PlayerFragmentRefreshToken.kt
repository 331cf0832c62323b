package br.cdn.tv.br.stbnative.channel

import android.util.Log
import br.cdn.tv.br.stbnative.auth.AuthService
import br.cdn.tv.br.stbnative.utils.Status
import com.google.gson.Gson
import kotlinx.coroutines.delay

/**
 * Waits first, then renews with the stored refresh token and stores the renewed session;
 * failures are only logged.
 */
internal suspend fun PlayerFragment.refreshTokenAfterDelay(delayMillis: Long) {
    delay(delayMillis)
    val response = AuthService(requireContext(), pref).refreshToken(rtoken)
    when(response.status) {
        Status.SUCCESS -> {
            // Scaled by 1000 so it can be added to now().time.
            val lifetime = response.data?.lifetime?.times(1000)
            token = response.data?.token
            // Stored where the guide and VodService read the token, as the VOD renewal does.
            pref.edit().putString("userData", Gson().toJson(response.data)).putString("token", token).apply()
            economicMode = response.data?.economic!!
            expire = now().time + lifetime!!
            // One tenth of the remaining lifetime, e.g. lifetime 3600 gives 3,600,000, so renewal
            // comes after 360,000.
            tokenRenewTime = (expire - now().time) / 10
            refreshToken(tokenRenewTime)
            Log.i("PlayerFragment", "USER AGENT 1.4.3")
        }
        else -> Log.i("PlayerFragment", "Não conseguiu renovar o token ${response.message}")
    }
}
