/*
 * Handles the email submit. It checks the typed email against the platform email pattern. If the
 * email matches, it clears the error and starts the submission in the view model's coroutine
 * scope. If it does not match, it stores a localized error message. In both cases it then moves
 * focus up and hides the soft keyboard.
 */
package emailconfirm.ui

import android.content.Context
import android.util.Patterns
import androidx.compose.runtime.MutableState
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.lifecycle.viewModelScope
import br.cdn.tv.br.stbnative.R
import br.cdn.tv.br.stbnative.viewmodels.EmailConfirmViewModel
import kotlinx.coroutines.launch

@OptIn(ExperimentalComposeUiApi::class)
class EmailSubmitAction(
    private val viewModel: EmailConfirmViewModel,
    private val context: Context,
    private val focusManager: FocusManager,
    private val keyboardController: SoftwareKeyboardController?,
    private val emailState: MutableState<String>
) : () -> Unit {
    override fun invoke() {
        val email = emailState.value
        // Reset before validating, so every attempt starts out unconfirmed whatever its outcome.
        viewModel.confirmed.value = false
        val isEmailValid = Patterns.EMAIL_ADDRESS.matcher(email).matches()
        if (!isEmailValid) {
            viewModel.emailError.value = context.getString(R.string.BAD_EMAIL_ERROR)
        } else {
            viewModel.emailError.value = ""
            // The submission runs asynchronously, so invoke returns before it completes.
            viewModel.viewModelScope.launch {
                submitEmail(viewModel, email, context)
            }
        }
        focusManager.moveFocus(FocusDirection.Up)
        keyboardController?.hide()
    }
}
