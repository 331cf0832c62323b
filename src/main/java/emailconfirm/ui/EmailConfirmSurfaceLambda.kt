package emailconfirm.ui

import androidx.compose.runtime.Composable

object EmailConfirmSurfaceLambda {
    /**
     * Surface content that shows the preview composable.
     */
    val Instance: @Composable () -> kotlin.Unit = {
        EmailConfirmPreview()
    }
}
