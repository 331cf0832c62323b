package emailconfirm.ui

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.material.Surface

object EmailConfirmPreviewLambda {
    /**
     * Fills the whole screen with a surface hosting the shared content.
     */
    val Instance: @Composable () -> kotlin.Unit = {
        Surface(
            modifier = Modifier.fillMaxSize(),
            content = EmailConfirmSurfaceLambda.Instance
        )
    }
}
