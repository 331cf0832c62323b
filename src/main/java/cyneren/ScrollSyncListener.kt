/*
 * Forwards horizontal timeline scrolling to the guide. While SCROLL_SYNCING is on, it also pulls
 * the row back when it settles outside the loaded time range.
 */
package cyneren

import androidx.recyclerview.widget.RecyclerView
import br.com.cdntv.ui.timeline.ProgramGuideTimelineRow

class ScrollSyncListener(private val guide: ProgramGuideFragment) : RecyclerView.OnScrollListener() {
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        if (!guide.SCROLL_SYNCING) return

        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            val timelineRow = recyclerView as ProgramGuideTimelineRow
            val scrollOffset = timelineRow.pointerScrollOffset
            if (scrollOffset == 0) return
            // Converts the offset to milliseconds: an offset of -600 with widthPerHour 300 gives 2
            // hours, so 7200000 ms past start.
            val virtualHoursPassed = -scrollOffset / guide.widthPerHour.toFloat() *
                ProgramGuideFragment.HOUR_IN_MILLIS
            if (guide.programGuideManager.containsTime(guide.programGuideManager.start + virtualHoursPassed.toLong())) return
            // When the time is out of range, the target is the offset of the range's end, which is
            // widthPerHour times the range length in hours.
            val toOffset = (
                (
                    guide.widthPerHour * (
                        guide.programGuideManager.end -
                            guide.programGuideManager.start
                        )
                    ) / ProgramGuideFragment.HOUR_IN_MILLIS
                ).toInt()
            guide.disableScrollSyncUntilOffset = toOffset
            timelineRow.scrollToOffset(toOffset, true)
        }
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        if (guide.SCROLL_SYNCING) {
            val timelineRow = recyclerView as ProgramGuideTimelineRow
            // After the corrective scroll, dx events are dropped until the row reports exactly
            // that target offset.
            if (guide.disableScrollSyncUntilOffset != null) {
                if (timelineRow.currentScrollOffset == guide.disableScrollSyncUntilOffset) {
                    guide.disableScrollSyncUntilOffset = null
                } else {
                    return
                }
            }
        }
        // With SCROLL_SYNCING off, every dx reaches the guide.
        guide.onHorizontalScrolled(dx)
    }
}
