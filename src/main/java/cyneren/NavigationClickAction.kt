package cyneren

import android.view.View
import androidx.navigation.NavController
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.NavigationUI

/**
 * Kind 2 of the R8-merged click listener group behind ClickAction: navigation-ui's private
 * navigate-up lambda.
 */
class NavigationClickAction(
    private val kind: Int,
    private val first: Any,
    private val second: Any?
) : View.OnClickListener {
    override fun onClick(view: View) {
        // Any kind other than 2 ignores the click. A null second throws on the cast.
        when (kind) {
            2 -> NavigationUI.c(
                first as NavController,
                second as AppBarConfiguration,
                view
            )
        }
    }
}
