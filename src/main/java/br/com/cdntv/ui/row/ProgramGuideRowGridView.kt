package br.com.cdntv.ui.row

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import androidx.leanback.widget.BaseGridView
import androidx.leanback.widget.HorizontalGridView
import androidx.recyclerview.widget.RecyclerView
import br.com.cdntv.ui.item.ProgramGuideItemView
import cyneren.ProgramGuideFragment
import model.Channel
import model.Schedule

/**
 * The programmes of one channel, side by side. Its horizontal scroll follows the guide's timeline,
 * and a scroll of its own (focus moving to a cell out of view) is handed to the timeline.
 */
class ProgramGuideRowGridView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : HorizontalGridView(context, attrs, defStyle) {

    var channel: Channel? = null
        private set
    private var guide: ProgramGuideFragment? = null
    /**
     * The horizontal scroll so far, summed from onScrolled and reset on bind.
     */
    private var scrollOffset = 0

    init {
        // Scrolls only as far as needed to bring the focused cell into view. With no item
        // animator, rebinding does not animate cells while the rows follow the timeline.
        focusScrollStrategy = BaseGridView.FOCUS_SCROLL_ITEM
        itemAnimator = null
    }

    fun bind(guide: ProgramGuideFragment, channel: Channel, schedules: List<Schedule>) {
        this.guide = guide
        this.channel = channel
        // Reset together with the new adapter, because the new cells start unscrolled.
        scrollOffset = 0
        adapter = ItemAdapter(guide, schedules)
        // After the new cells are laid out, the row takes the timeline's offset.
        post { guide.timelineRow?.let { scrollTo(it.currentScrollOffset) } }
    }

    /**
     * Scrolls by the difference to offset; nothing happens when the row is already there.
     */
    fun scrollTo(offset: Int) {
        // Scrolls relatively, since RecyclerView does not support View.scrollTo. The move comes
        // back through onScrolled, which updates scrollOffset.
        if (offset != scrollOffset) scrollBy(offset - scrollOffset, 0)
    }

    override fun onScrolled(dx: Int, dy: Int) {
        super.onScrolled(dx, dy)
        scrollOffset += dx
        val timelineRow = guide?.timelineRow ?: return
        // Only this row's own movement is passed on. If the timeline is already at this offset, as
        // when it caused the scroll, nothing is sent back, which stops a feedback loop.
        if (dx != 0 && timelineRow.currentScrollOffset != scrollOffset) {
            // Not smooth, so the timeline matches at once.
            timelineRow.scrollToOffset(scrollOffset, false)
        }
    }

    private class ItemAdapter(
        private val guide: ProgramGuideFragment,
        private val schedules: List<Schedule>
    ) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun getItemCount(): Int = schedules.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
            object : RecyclerView.ViewHolder(ProgramGuideItemView(parent.context)) {}

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val schedule = schedules[position]
            val view = holder.itemView as ProgramGuideItemView
            view.setSchedule(schedule, guide.widthPerHour)
            view.setOnClickListener(cyneren.ClickAction(0, guide, schedule))
        }
    }
}
