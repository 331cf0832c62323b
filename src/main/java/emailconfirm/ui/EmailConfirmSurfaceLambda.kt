package emailconfirm.ui

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable

object EmailConfirmSurfaceLambda {
    /**
     * Box content that shows the preview composable.
     */
    val Instance: @Composable BoxScope.() -> kotlin.Unit = {
        EmailConfirmPreview()
    }
}
