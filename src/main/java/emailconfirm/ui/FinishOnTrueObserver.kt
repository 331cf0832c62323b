/*
 * Finishes the given activity only when the observed value is true; false and null are ignored.
 */
package emailconfirm.ui

import androidx.lifecycle.Observer
import br.cdn.tv.br.stbnative.compose.confirmEmail.EmailConfirmActivity

class FinishOnTrueObserver(private val activity: EmailConfirmActivity) : Observer<kotlin.Boolean?> {
    override fun onChanged(value: kotlin.Boolean?) {
        if (value == true) activity.finish()
    }
}
