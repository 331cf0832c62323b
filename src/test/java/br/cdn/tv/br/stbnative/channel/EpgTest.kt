/*
 * Rewrites the stub data so tokens live 4 s, lets several renewals pass, then opens the programme
 * guide from the menu with ENTER, UP, ENTER. It checks that the guide lists every channel, sits on
 * top of the view stack and scrolls to now. It then checks that UP/DOWN inside the guide keep the
 * stream unchanged and that a channel cell zaps and closes the guide. The stub.data property is
 * set while the test instance is built, before the inherited @Before login starts the backend.
 */
package br.cdn.tv.br.stbnative.channel

import android.view.KeyEvent
import android.widget.TextView
import br.cdn.tv.br.stbnative.MainActivity
import br.cdn.tv.br.stbnative.R
import br.cdn.tv.br.stbnative.channel.epg.EpgFragment
import br.cdn.tv.br.stbnative.press
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.shadows.ShadowLooper
import java.io.File
import java.util.concurrent.TimeUnit

/**
 * The guide opened from the menu by D-pad: all channels on a timeline scrolled to now, opened after
 * several token renewals (the stand-in's tokens live 4 s); UP/DOWN move in the guide without
 * zapping, and a row's channel cell zaps.
 */
class EpgTest : LiveTvSession() {
    init {
        val data = File("target/epg-data.json")
        // Copies the bundled stub data with every tokenLifetime value replaced by 4, writing it
        // under target/ so the bundled file stays unchanged.
        data.writeText(File("stubs/data.json").readText().replace(Regex("\"tokenLifetime\": \\d+"), "\"tokenLifetime\": 4"))
        System.setProperty("stub.data", data.path)
    }

    @After fun clearData() {
        // Cleared after each test so later test classes in the same JVM do not pick up the
        // short-lived data file.
        System.clearProperty("stub.data")
    }

    /**
     * Null whenever the container holds something other than the guide, as after a zap closes it.
     */
    private fun guide(activity: MainActivity) = activity.supportFragmentManager.findFragmentById(R.id.fragmentContainer) as? EpgFragment

    @Test fun guideAfterTokenRenewalsListsAllChannelsAndZapsFromAChannelCell() {
        val (activity, player) = start()
        val first = player.token
        // Both a token change and at least 6 s of wall time are required, longer than one 4 s
        // lifetime, so the guide opens on a renewed token.
        val end = System.currentTimeMillis() + 6_000
        until("renewals past the first token's life") { player.token != first && System.currentTimeMillis() > end }
        press(activity, KeyEvent.KEYCODE_ENTER, KeyEvent.KEYCODE_DPAD_UP, KeyEvent.KEYCODE_ENTER)
        until("guide") { guide(activity)?.programGuideManager?.channels?.isNotEmpty() == true }
        val guide = guide(activity)!!
        val container = activity.findViewById<android.view.ViewGroup>(R.id.fragmentContainer)
        val stack = container.parent as android.view.ViewGroup
        // The guide's container must be the last child of its parent, so it is drawn above the
        // player.
        assertEquals(container, stack.getChildAt(stack.childCount - 1))
        assertEquals(player.viewModel.channelList.value.second.size, guide.programGuideManager.channels.size)
        // Each poll advances the main looper by 200 ms so the timeline's scroll to the current
        // time can run.
        until("timeline at now") { ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS); guide.timelineRow!!.currentScrollOffset > 0 }
        assertTrue(guide.binding.dayOfTheWeek.text.isNotEmpty())

        val playing = uri(player)
        // Two DOWNs and an UP only move focus inside the guide, so the playing URI must not
        // change.
        press(activity, KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_UP)
        assertEquals(playing, uri(player))
        // Presses LEFT at most eight times, stopping as soon as focus is on a row_channel cell.
        repeat(8) { if (activity.window.decorView.findFocus()?.id != R.id.row_channel) press(activity, KeyEvent.KEYCODE_DPAD_LEFT) }
        val name = (activity.window.decorView.findFocus() as TextView).text.toString()
        press(activity, KeyEvent.KEYCODE_ENTER)
        // The cell shows number and name joined by a space, which identifies the channel whose
        // guide id must appear in the stream URI.
        val chosen = player.viewModel.channelList.value.second.first { name == "${it.number} ${it.name}" }
        until("zap") { uri(player).contains(chosen.guide) }
        assertTrue(guide(activity) == null)
    }
}
