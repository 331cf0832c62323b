/*
 * Draws the e-mail confirmation screen with Compose: a title, a single-line address field, an
 * error line and a submit button, centred in a column that fills the screen. All state lives in
 * the hosting activity's EmailConfirmViewModel: the field reads and writes its email value, and a
 * non-empty emailError turns on both the field's error look and the text below it.
 */
package emailconfirm.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.width
import androidx.compose.material.Button
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import br.cdn.tv.br.stbnative.R
import br.cdn.tv.br.stbnative.viewmodels.EmailConfirmViewModel

/**
 * The e-mail confirmation screen: the address field, its error and the submit button.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun EmailConfirmPreview() {
    // LocalContext must be an activity that is a ViewModelStoreOwner; otherwise the cast below
    // throws ClassCastException.
    val context = LocalContext.current
    // The hosting activity's view model, made by its default (Hilt) factory.
    val viewModel = ViewModelProvider(context as ViewModelStoreOwner)[EmailConfirmViewModel::class.java]
    // The submit action gets the email holder itself, not its text, along with the focus manager
    // and keyboard controller of this composition.
    val submit = EmailSubmitAction(
        viewModel, context, LocalFocusManager.current, LocalSoftwareKeyboardController.current, viewModel.email
    )
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(text = stringResource(R.string.email_confirm_title))
        TextField(
            value = viewModel.email.value,
            onValueChange = { viewModel.email.value = it },
            modifier = Modifier.width(360.dp),
            isError = viewModel.emailError.value.isNotEmpty(),
            singleLine = true
        )
        if (viewModel.emailError.value.isNotEmpty()) Text(text = viewModel.emailError.value)
        Button(onClick = submit, content = EmailConfirmButtonContent(viewModel))
    }
}
