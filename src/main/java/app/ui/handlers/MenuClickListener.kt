/*
 * Click handler for the main screen's menu entries, chosen by an action code: 0 reopens the
 * category menu, 1 and 2 open other activities, and any other code closes the drawer and shows the
 * programme guide fragment.
 */
package app.ui.handlers

import android.content.Intent
import android.os.Build
import android.view.View
import br.cdn.tv.br.stbnative.MainActivity
import br.cdn.tv.br.stbnative.channel.epg.EpgFragment
import br.cdn.tv.br.stbnative.presentation.VodActivity
import br.cdn.tv.br.stbnative.presentation.profile.ProfileActivity

class MenuClickListener(val activity: MainActivity, val action: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        with(activity) {
            when (action) {
                0 -> {
                    binding.parentMenu.visibility = View.VISIBLE
                    binding.channelGrid.visibility = View.GONE
                    binding.childMenu.visibility = View.GONE
                    binding.categoryGrid.requestFocus()
                    binding.categoryGrid.scrollToPosition(categoryIndex)
                    // GridFocusRunnable with 2 and DelayedFocusTask with 4 both focus the
                    // categoryIndex row, so whichever pass finds the row's holder gives it focus.
                    binding.categoryGrid.post(GridFocusRunnable(binding, this, 2))
                    // This second scroll and post run after the first categoryIndex step.
                    binding.categoryGrid.scrollToPosition(categoryIndex)
                    binding.categoryGrid.post(DelayedFocusTask(this, 4))
                }
                1 -> startActivity(Intent(this, ProfileActivity::class.java))
                2 -> startActivity(Intent(this, VodActivity::class.java))
                else -> {
                    closeDrawer()
                    // Below API 26 the drawer still closes but no fragment is swapped in.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        val transaction = supportFragmentManager.beginTransaction()
                        transaction.replace(binding.fragmentContainer.id, EpgFragment()).commit()
                    }
                }
            }
        }
    }
}
