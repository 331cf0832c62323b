/*
 * Checks for an app update against the configured base URL and either starts the update download
 * into the public Downloads directory or moves to the login screen. A successful response with
 * null data does nothing; an error shows login and logs the message.
 */
package app.ui.handlers

import android.os.Environment
import android.util.Log
import br.cdn.tv.br.stbnative.MainActivity
import br.cdn.tv.br.stbnative.auth.LoginFragment
import br.cdn.tv.br.stbnative.update.UpdateService
import br.cdn.tv.br.stbnative.utils.Status
import br.cdn.tv.br.stbnative.utils.config.PropertiesEnum
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class UpdateCheckCoroutine(private val activity: MainActivity) {

    suspend operator fun invoke() {
        val baseUrl = activity.config?.get(PropertiesEnum.BASE_URL) ?: ""
        val updateService = UpdateService(baseUrl)
        val res = updateService.getXml()
        // The Downloads path is resolved before the status is known, even when no download
        // follows.
        val downloadsPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
        when (res.status) {
            Status.SUCCESS -> {
                res.data?.let {
                    val version = it.version
                    // Only versions above 10 start the update download; otherwise go to login
                    val isNewer =version != null && version > 10
                    if (isNewer) {
                        withContext(Dispatchers.Main) {
                            // The Java coroutine body never suspends, so it runs to the end within this call.
                            UpdateDownloadCoroutine(it, downloadsPath, activity, null).invoke(this, null)
                        }
                    } else {
                        activity.replaceFragment(LoginFragment())
                    }
                }
            }
            Status.ERROR -> {
                activity.replaceFragment(LoginFragment())
                Log.i("MainActivity", res.message.toString())
            }
            else -> {}
        }
    }
}
