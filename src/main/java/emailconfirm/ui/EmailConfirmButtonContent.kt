/*
 * Builds the row content for the email confirmation submit button, showing a progress spinner
 * instead of the submit label while the view model reports loading.
 */
package emailconfirm.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.sp
import app.fonts.AppFonts
import br.cdn.tv.br.stbnative.R
import br.cdn.tv.br.stbnative.viewmodels.EmailConfirmViewModel
import androidx.compose.material.CircularProgressIndicator

/**
 * Returns the content as a RowScope lambda so a button can take it as its row content.
 */
fun EmailConfirmButtonContent(
    viewModel: EmailConfirmViewModel
): @Composable (RowScope.() -> Unit) = {
    if (viewModel.loading.value) {
        CircularProgressIndicator(
            color = colorResource(R.color.br_700)
        )
    } else {
        // Shown whenever loading is false, including before any submit.
        Text(
            text = stringResource(R.string.SUBMIT),
            style = TextStyle(
                color = colorResource(R.color.gray03),
                fontSize = 13.sp,
                fontFamily = AppFonts.fontFamily
            ))
    }
}
