/*
 * Drives MainActivity's live TV screen under Robolectric with remote keys and clicks, each test
 * starting from LiveTvSession's logged-in session and a playing channel. Tests cover the category
 * drawer and search, zapping with last-channel storage, channel up/down wrap-around, the now/next
 * overlay, the parental PIN dialog, token renewal with the logout dialog, key broadcasts, boot
 * start and D-pad menu navigation. Steps share state through the default preferences
 * (idLastChannel, rtoken), the player's view model and the current media item's URI, all polled
 * with until. key() sends only a key-up and then draws the window so the drawer can move.
 */
package br.cdn.tv.br.stbnative.channel

import android.view.KeyEvent
import androidx.preference.PreferenceManager
import br.cdn.tv.br.stbnative.MainActivity
import br.cdn.tv.br.stbnative.R
import br.cdn.tv.br.stbnative.press
import br.cdn.tv.br.stbnative.presentation.VodActivity
import br.cdn.tv.br.stbnative.auth.AuthClient
import br.cdn.tv.br.stbnative.auth.AuthDTO
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import android.content.Intent
import android.widget.EditText
import android.widget.TextView
import br.cdn.tv.br.stbnative.auth.LoginFragment
import br.cdn.tv.br.stbnative.channel.epg.EpgFragment
import br.cdn.tv.br.stbnative.presentation.profile.ProfileActivity
import br.cdn.tv.br.stbnative.utils.BootReceiver
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import android.content.BroadcastReceiver
import android.content.IntentFilter
import org.robolectric.Shadows.shadowOf
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import stub.StubBackend
import java.util.concurrent.TimeUnit

/** Live TV jobs under Robolectric against the stand-in. */
class LiveTvJobsTest : LiveTvSession() {
    /** Releases a remote key, then lets the drawer's slide run (drawing drives its scroller). */
    private fun key(activity: MainActivity, code: Int) {
        // Only the key-up is sent, straight to the activity's onKeyUp, without going through the
        // window's key dispatch.
        activity.onKeyUp(code, KeyEvent(KeyEvent.ACTION_UP, code))
        // Ten rounds of 100 ms looper time, each followed by a draw onto an off-screen 960x540
        // bitmap, give the slide about one second.
        val canvas = android.graphics.Canvas(android.graphics.Bitmap.createBitmap(960, 540, android.graphics.Bitmap.Config.ARGB_8888))
        repeat(10) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
            activity.window.decorView.draw(canvas)
        }
    }

    /**
     * The second element of the channel list pair, which these tests treat as the ordered list of
     * all channels.
     */
    private fun channels(player: PlayerFragment) = player.viewModel.channelList.value.second

    /**
     * Opens the drawer, clicks the category at grid position index and gives the channel grid 500
     * ms to fill.
     */
    private fun openCategory(activity: MainActivity, index: Int) {
        key(activity, KeyEvent.KEYCODE_ENTER)
        activity.binding.categoryGrid.getChildAt(index).performClick()
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS)
    }

    @Test fun job1ChannelMenu() {
        val (activity, player) = start()
        key(activity, KeyEvent.KEYCODE_ENTER)
        assertTrue(activity.isDrawerOpen())
        // The stub data yields five categories; position 1 is expected to be titled Esportes and
        // to hold exactly two channels.
        assertEquals(5, activity.binding.categoryGrid.adapter!!.itemCount)
        activity.binding.categoryGrid.getChildAt(1).performClick()
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS)
        assertEquals("Esportes", activity.binding.titleText.text.toString())
        val names = (0 until activity.binding.channelGrid.childCount).map {
            activity.binding.channelGrid.getChildAt(it).findViewById<TextView>(R.id.channelName).text.toString()
        }
        assertEquals(setOf("Bola Viva", "Esporte Mais"), names.toSet())
        // After the search query for the second channel's name, scrolling to position 0 must leave
        // focus on a row showing that name.
        activity.setSearchQuery(names[1])
        activity.scrollToChannel(0)
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS)
        assertEquals(names[1], activity.binding.channelGrid.focusedChild?.findViewById<TextView>(R.id.channelName)?.text.toString())
        // The menu button must show the parent menu while the child menu stays hidden.
        activity.binding.menuButton.performClick()
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS)
        assertEquals(android.view.View.VISIBLE, activity.binding.parentMenu.visibility)
        assertEquals(android.view.View.GONE, activity.binding.childMenu.visibility)
    }

    @Test fun job2ZapStoresAndRestoresLastChannel() {
        val (activity, player) = start()
        openCategory(activity, 1)
        val row = activity.binding.channelGrid.getChildAt(0)
        val name = row.findViewById<TextView>(R.id.channelName).text.toString()
        row.performClick()
        val chosen = channels(player).first { it.name == name }
        until("zap") { uri(player).contains(chosen.guide) }
        // A zap is stored as idLastChannel in the default preferences, so a second MainActivity
        // started after finish() must play that channel again.
        until("last channel") { pref.getInt("idLastChannel", -1) == chosen.id }
        // The stream URL must end with the player's current token as the t parameter.
        assertTrue(uri(player).endsWith("/playlist.m3u8?t=" + player.token))
        activity.finish()
        val (_, again) = start()
        assertTrue(uri(again).contains(chosen.guide))
    }

    @Test fun channelUpDownWrapAround() {
        val (activity, player) = start()
        val list = channels(player)
        // Makes the last channel current through the preference and getLastChannel(true), so
        // CHANNEL_UP has to wrap to the first and CHANNEL_DOWN back to the last.
        pref.edit().putInt("idLastChannel", list.last().id).commit()
        player.viewModel.getLastChannel(true)
        key(activity, KeyEvent.KEYCODE_CHANNEL_UP)
        until("wrap to first") { pref.getInt("idLastChannel", -1) == list.first().id }
        key(activity, KeyEvent.KEYCODE_CHANNEL_DOWN)
        until("wrap to last") { pref.getInt("idLastChannel", -1) == list.last().id }
        assertTrue(uri(player).contains(list.last().guide))
    }

    @Test fun job3NowNextOverlay() {
        val (activity, player) = start()
        // The start channel's guide lands first, so it is not taken for the next channel's.
        until("start guide") { !player.currentChannel?.epg?.programsList.isNullOrEmpty() }
        val first = player.currentChannel!!.id
        key(activity, KeyEvent.KEYCODE_CHANNEL_UP)
        until("guide") { player.currentChannel?.id != first && !player.currentChannel?.epg?.programsList.isNullOrEmpty() }
        val now = player.currentChannel!!.epg!!.programsList.first().title
        until("overlay") { player.requireView().findViewById<TextView>(R.id.overlayNow).text.contains(now) }
        val overlay = player.requireView().findViewById<android.view.View>(R.id.overlay)
        assertTrue(overlay.visibility == android.view.View.VISIBLE)
        // After 6 s of looper time without input the overlay must be hidden, and INFO must show it
        // again with the same programme.
        ShadowLooper.idleMainLooper(6, TimeUnit.SECONDS)
        assertEquals(android.view.View.GONE, overlay.visibility)
        press(activity, KeyEvent.KEYCODE_INFO)
        assertEquals(android.view.View.VISIBLE, overlay.visibility)
        assertTrue(player.requireView().findViewById<TextView>(R.id.overlayNow).text.contains(now))
    }

    private fun lockedAdultChannel(): Pair<MainActivity, PlayerFragment> {
        val (activity, player) = start()
        // Waits for parpass before opening category 3, whose first channel is expected to ask for
        // a PIN.
        until("parpass") { player.parpass.isNotEmpty() }
        openCategory(activity, 3)
        activity.binding.channelGrid.getChildAt(0).performClick()
        until("PIN dialog") { player.parentalDialog?.isShowing == true }
        return activity to player
    }

    @Test fun job4AdultChannelAsksForPin() {
        val (_, player) = lockedAdultChannel()
        val dialog = player.parentalDialog!!
        // 1234 is accepted: it unlocks adult content and closes the dialog at once, with no looper
        // idling needed.
        dialog.findViewById<EditText>(R.id.parpassInput).setText("1234")
        dialog.findViewById<android.view.View>(R.id.parpassSubmit).performClick()
        assertTrue(player.viewModel.unlockedAdultContent.value)
        assertFalse(dialog.isShowing)
    }

    @Test fun wrongPinKeepsChannelLocked() {
        val (_, player) = lockedAdultChannel()
        val dialog = player.parentalDialog!!
        // A wrong PIN such as 9999 leaves adult content locked and keeps the dialog open.
        dialog.findViewById<EditText>(R.id.parpassInput).setText("9999")
        dialog.findViewById<android.view.View>(R.id.parpassSubmit).performClick()
        assertFalse(player.viewModel.unlockedAdultContent.value)
        assertTrue(dialog.isShowing)
    }

    @Test fun job5TokenRenewalAndLogoutDialog() {
        val (activity, player) = start()
        val old = player.token
        // Renewal must be scheduled about 360 s ahead, within 2 s either way.
        assertEquals(360_000.0, player.tokenRenewTime.toDouble(), 2_000.0)
        // Advances looper time past the renewal delay so renewal runs without a real wait.
        ShadowLooper.idleMainLooper(player.tokenRenewTime + 1_000, TimeUnit.MILLISECONDS)
        until("renewed token") { player.token != old }
        // BACK on the player must open the user dialog; confirming it logs out to a resumed
        // LoginFragment and leaves no rtoken stored.
        activity.onBackPressedDispatcher.onBackPressed()
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS)
        val dialog = player.userDialog!!
        assertTrue(dialog.isShowing)
        dialog.findViewById<android.view.View>(R.id.dialog_confirm_button).performClick()
        until("login screen") { activity.supportFragmentManager.fragments.any { it is LoginFragment && it.isResumed } }
        assertEquals("", pref.getString("rtoken", ""))
    }

    @Test fun backThenNoLeavesTheMenuOnEnter() {
        val (activity, player) = start()
        // A channel picked from the menu plays; BACK then asks whether to log out.
        press(activity, KeyEvent.KEYCODE_ENTER, KeyEvent.KEYCODE_ENTER, KeyEvent.KEYCODE_ENTER)
        assertFalse(activity.isDrawerOpen())
        press(activity, KeyEvent.KEYCODE_BACK)
        val dialog = player.userDialog!!
        assertTrue(dialog.isShowing)
        // RIGHT moves to the dialog's other button, and ENTER on it closes the dialog without
        // logging out.
        press(activity, KeyEvent.KEYCODE_DPAD_RIGHT, KeyEvent.KEYCODE_ENTER)
        assertFalse(dialog.isShowing)
        // With the dialog gone, ENTER on the player reopens the drawer.
        press(activity, KeyEvent.KEYCODE_ENTER)
        assertTrue(activity.isDrawerOpen())
        // The menu opens on the channel list, whose UP reaches the way back to the categories.
        press(activity, KeyEvent.KEYCODE_DPAD_UP)
        assertTrue(activity.binding.menuButton.isFocused)
    }

    @Test fun job6BootAndKeys() {
        val (activity, _) = start()
        val keys = mutableListOf<Int>()
        // Records the KEY_CODE extra of each local CHANNEL_PLAYER broadcast; a key-up of INFO must
        // produce exactly one, carrying INFO.
        LocalBroadcastManager.getInstance(activity).registerReceiver(object : BroadcastReceiver() {
            override fun onReceive(c: android.content.Context, i: Intent) { keys += i.getIntExtra("KEY_CODE", 0) }
        }, IntentFilter("CHANNEL_PLAYER"))
        key(activity, KeyEvent.KEYCODE_INFO)
        assertEquals(listOf(KeyEvent.KEYCODE_INFO), keys)

        val app = RuntimeEnvironment.getApplication()
        val boot = Intent(Intent.ACTION_BOOT_COMPLETED).setPackage(app.packageName)
        // single() requires exactly one receiver declared for BOOT_COMPLETED in this package; it
        // is built by reflection and called directly, and must start MainActivity.
        val receiver = app.packageManager.queryBroadcastReceivers(boot, 0).single().activityInfo.name
        (Class.forName(receiver).getDeclaredConstructor().newInstance() as BootReceiver).onReceive(app, boot)
        assertEquals(MainActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
    }

    @Test fun job7MenuButtonsByDpad() {
        val (activity, _) = start()
        // The VOD button must be visible first, or the counts of UP and DOWN presses below would
        // land on other buttons.
        until("VOD button") { activity.binding.vodButton.visibility == android.view.View.VISIBLE }
        // From the opened drawer, three UPs reach the start button, whose ENTER opens
        // ProfileActivity, and one DOWN then reaches the VOD button.
        press(activity, KeyEvent.KEYCODE_ENTER, KeyEvent.KEYCODE_DPAD_UP, KeyEvent.KEYCODE_DPAD_UP, KeyEvent.KEYCODE_DPAD_UP)
        assertTrue(activity.binding.startButton.isFocused)
        press(activity, KeyEvent.KEYCODE_ENTER)
        assertEquals(ProfileActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        press(activity, KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_ENTER)
        assertEquals(VodActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        // Two more DOWNs, ENTER and UP must leave focus on the menu button, from which ENTER, UP,
        // ENTER puts the guide in the fragment container.
        press(activity, KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_ENTER, KeyEvent.KEYCODE_DPAD_UP)
        assertTrue(activity.binding.menuButton.isFocused)
        press(activity, KeyEvent.KEYCODE_ENTER, KeyEvent.KEYCODE_DPAD_UP, KeyEvent.KEYCODE_ENTER)
        assertTrue(activity.supportFragmentManager.findFragmentById(R.id.fragmentContainer) is EpgFragment)
    }
}
