package br.cdn.tv.br.stbnative.channel

import android.view.View
import android.widget.TextView
import br.cdn.tv.br.stbnative.R
import br.cdn.tv.br.stbnative.channel.epg.EpgFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/** The guide button's program grid: all channels on a timeline scrolled to now; a channel row zaps. */
class EpgTest : LiveTvSession() {
    @Test fun guideShowsAllChannelsAndZaps() {
        val (activity, player) = start()
        activity.binding.actionButton.performClick()
        until("guide") { (activity.supportFragmentManager.findFragmentById(R.id.fragmentContainer) as? EpgFragment)?.cyneRenManager?.channels?.isNotEmpty() == true }
        val guide = activity.supportFragmentManager.findFragmentById(R.id.fragmentContainer) as EpgFragment
        val container = activity.findViewById<android.view.ViewGroup>(R.id.fragmentContainer)
        val stack = container.parent as android.view.ViewGroup
        assertEquals(container, stack.getChildAt(stack.childCount - 1))
        assertEquals(player.viewModel.channelList.value.second.size, guide.cyneRenManager.channels.size)
        until("timeline at now") { ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS); guide.timelineRow!!.currentScrollOffset > 0 }
        assertTrue(guide.binding.dayOfTheWeek.text.isNotEmpty())
        val row = guide.binding.gridView.getChildAt(1)
        val name = row.findViewById<TextView>(R.id.row_channel).text.toString()
        row.findViewById<View>(R.id.row_channel).performClick()
        val chosen = player.viewModel.channelList.value.second.first { name == "${it.number} ${it.name}" }
        until("zap") { uri(player).contains(chosen.guide) }
        assertTrue(activity.supportFragmentManager.findFragmentById(R.id.fragmentContainer) == null)
    }
}
