package app.ui.handlers

import br.cdn.tv.br.stbnative.MainActivity
import br.cdn.tv.br.stbnative.data.di.AppModule
import br.cdn.tv.br.stbnative.data.repositories.AuthRepository
import br.cdn.tv.br.stbnative.util.Resource

/**
 * After a silent re-login, brings the stored account fields that login writes ("email",
 * "validated_email") up to date from the account itself; a failure keeps the stored values.
 */
class GlobalSyncCoroutine(private val activity: MainActivity) {
    suspend operator fun invoke() {
        val prefs = activity.sharedPreferences
        // No stored token means there is no session to sync, so nothing is fetched.
        val token = prefs.getString("token", null) ?: return
        val repository = AuthRepository(AppModule.provideAuthApi(prefs, activity.applicationContext))
        val account = repository.selfAccount(token)
        if (account is Resource.Success) {
            // A success without a body keeps the stored values, the same as a failure.
            val data = account.data ?: return
            prefs.edit()
                .putString("email", data.email)
                .putString("validated_email", data.validatedEmail.toString())
                .apply()
        }
    }
}
