package emailconfirm.ui

import android.content.Context
import br.cdn.tv.br.stbnative.R
import br.cdn.tv.br.stbnative.util.Resource
import br.cdn.tv.br.stbnative.viewmodels.EmailConfirmViewModel

/**
 * Sends the confirmation e-mail with the token of the last renewal; on success the screen is
 * marked confirmed, and the outcome message goes to messageLiveData.
 */
suspend fun submitEmail(viewModel: EmailConfirmViewModel, email: String, context: Context) {
    // Set before the suspend call so the screen shows progress while the request waits.
    viewModel.loading.value = true
    // Falls back to the saved "token" preference when no user data is held, and to an empty string
    // when that is unset too.
    val token = viewModel.userData?.token ?: viewModel.preferences.getString("token", "").toString()
    when (val result = viewModel.repository.validateEmail(email, token)) {
        is Resource.Success -> {
            // confirmed is set first: the screen reads it when the message arrives.
            viewModel.confirmed.value = true
            viewModel.messageLiveData.value = context.getString(R.string.temp_send_email)
        }
        else -> viewModel.messageLiveData.value = result.message ?: context.getString(R.string.error_send_email)
    }
    viewModel.loading.value = false
}
