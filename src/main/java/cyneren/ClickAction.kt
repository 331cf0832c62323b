package cyneren

import android.view.View
import android.widget.EditText
import br.cdn.tv.br.stbnative.auth.LoginFragment
import br.cdn.tv.br.stbnative.channel.PlayerFragment
import model.Channel
import model.Schedule

/**
 * One click listener serves four actions chosen by kind (kind 2 is in NavigationClickAction), and
 * first and second must match that branch's casts. Only kind 1 accepts a null second. Any kind above 3, or below 0, runs the last
 * branch.
 */
class ClickAction(
    private val kind: Int,
    private val first: Any,
    private val second: Any?
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> (first as ProgramGuideHolder)
                .onScheduleClickedInternal(second as Schedule)
            1 -> (first as ProgramGuideHolder)
                .onChannelClickedInternal(second as Channel?)
            3 -> (second as LoginFragment).onLoginButtonClick(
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
