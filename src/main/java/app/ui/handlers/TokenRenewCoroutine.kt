/*
 * Renews the session token and, on success, reloads channels with the new token, stores the
 * renewed user data and token in shared preferences, and starts the sync and channel-loading
 * coroutines. On an error it either re-runs the activity's init, counting the attempt in
 * retryCount, or shows ChannelFragment. Statuses other than success and error are ignored.
 */
package app.ui.handlers

import androidx.lifecycle.lifecycleScope
import br.cdn.tv.br.stbnative.MainActivity
import br.cdn.tv.br.stbnative.auth.AuthService
import br.cdn.tv.br.stbnative.auth.renew.AuthRenewResponseDTO
import br.cdn.tv.br.stbnative.utils.Status
import com.google.gson.GsonBuilder
import app.channel.ChannelFragment
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import app.detail.tasks.ChannelLoader

class TokenRenewCoroutine(private val activity: MainActivity, private val token: String) {
    suspend operator fun invoke() {
        val service = AuthService(activity.applicationContext, activity.sharedPreferences)
        val response = service.refreshTokenWithoutRemoveFields(token)
        when (response.status) {
            Status.SUCCESS -> {
                val vm = activity.channelViewModel
                runBlocking {
                    // runBlocking waits for this load to finish before the preferences are written
                    // and the later steps start.
                    ChannelLoader(vm, (response.data as AuthRenewResponseDTO).token).load()
                }
                val userData = response.data
                val gson = GsonBuilder().create()
                val userDataJson = gson.toJson(userData, AuthRenewResponseDTO::class.java)
                val editor = activity.sharedPreferences.edit()
                editor.putString("userData", userDataJson)
                // The renewed token is what logout and the other screens read.
                editor.putString("token", (response.data as AuthRenewResponseDTO).token)
                editor.apply()
                val categories = activity.channelViewModel.categories.value.firstOrNull()
                activity.pendingName = categories?.name ?: ""
                activity.updateVodVisibility()
                // The sync runs in GlobalScope, outside the activity's lifecycle, while channel
                // loading uses lifecycleScope and is cancelled with the activity.
                kotlinx.coroutines.GlobalScope.launch {
                    GlobalSyncCoroutine(activity).invoke()
                }
                activity.lifecycleScope.launch {
                    ChannelLoadCoroutine(activity).invoke()
                }
            }
            Status.ERROR -> {
                // An unexpected error is retried by re-running init, up to a limited number of times
                val currentRetry = activity.retryCount
                // Only this exact message is retried; with retryCount at 3 the test passes and the
                // count becomes 4, so the next such error shows ChannelFragment, allowing four
                // re-runs starting from 0.
                if (response.message == "Ocorreu um erro inesperado!" && currentRetry <= 3) {
                    activity.retryCount = currentRetry + 1
                    activity.init()
                } else {
                    activity.replaceFragment(ChannelFragment())
                }
            }
            else -> {}
        }
    }
}
