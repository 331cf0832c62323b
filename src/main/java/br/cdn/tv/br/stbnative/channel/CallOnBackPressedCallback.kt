/*
 * Handles a back press on the player screen by choosing among closing the drawer, refocusing the
 * channel grid, or restoring the channel selection and leaving the fragment, based on state read
 * from the owning PlayerFragment and its main activity.
 */
package br.cdn.tv.br.stbnative.channel

import android.os.Handler
import androidx.activity.OnBackPressedCallback
import androidx.core.view.isVisible

/**
 * This class is called by OnBackPressedDispatcher when the back button is pressed.
 */
internal class CallOnBackPressedCallback(
    private val owner: PlayerFragment,
) : Function1<OnBackPressedCallback, Unit> {
    @Suppress("DEPRECATION")
    override fun invoke(callback: OnBackPressedCallback) {
        val mainActivity = owner.mainActivity

        // The drawer is closed when the channel grid has focus, or when no item was clicked, the
        // drawer is open and the child menu is hidden.
        if ((owner.onItemClicked || !mainActivity.isDrawerOpen() ||
                    mainActivity.isChildMenuVisible()) && !mainActivity.binding.channelGrid.isFocused
        ) {
            if (!owner.onItemClicked && mainActivity.focusedIndex > 0 && mainActivity.binding.childMenu.isVisible && mainActivity.isDrawerOpen()) {
                mainActivity.focusGrid()
            } else {
                owner.verifyChannelSelected()
                if (owner.viewModel.oldChannelList.value.second.isNotEmpty()) {
                    mainActivity.categoryIndex = owner.viewModel.oldCategoriesPosition
                }
                // The fragment's back handling runs 300 ms later, after the category index has
                // been restored.
                Handler().postDelayed({ owner.onBackPressed() }, 300)
            }
        } else {
            mainActivity.closeDrawer()
        }
    }
}
