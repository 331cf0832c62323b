package cyneren

import android.view.View
import android.widget.EditText
import androidx.navigation.NavController
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.NavigationUI
import br.cdn.tv.br.stbnative.auth.LoginFragment
import br.cdn.tv.br.stbnative.channel.PlayerFragment
import databinding.FragmentLoginBinding
import model.Channel
import model.Schedule

/**
 * One click listener serves five actions chosen by kind, and first and second must match that
 * branch's casts. Only kind 1 accepts a null second. Any kind above 3, or below 0, runs the last
 * branch.
 */
class ClickAction(
    private val kind: Int,
    private val first: Any,
    private val second: Any?
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> (first as CyneRenHolder)
                .onScheduleClickedInternal(second as Schedule)
            1 -> (first as CyneRenHolder)
                .onChannelClickedInternal(second as Channel?)
            2 -> NavigationUI.c(
                first as NavController,
                second as AppBarConfiguration,
                view
            )
            3 -> LoginFragment.onLoginButtonClick(
                first as FragmentLoginBinding,
                second as LoginFragment,
                view
            )
            else -> PlayerFragment.onSubmitClicked(
                first as EditText,
                second as PlayerFragment,
                view
            )
        }
    }
}
