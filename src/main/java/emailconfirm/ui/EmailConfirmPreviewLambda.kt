package emailconfirm.ui

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.tv.material3.Surface

object EmailConfirmPreviewLambda {
    /**
     * Fills the whole screen with a TV surface hosting the shared content.
     */
    val Instance: @Composable () -> kotlin.Unit = {
        Surface(
            modifier = Modifier.fillMaxSize(),
            content = ContentLambda.Instance
        )
    }
}
