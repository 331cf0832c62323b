package cyneren

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.children
import androidx.core.view.doOnNextLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import br.cdn.tv.br.stbnative.R
import br.com.cdntv.ui.ProgramGuideGridView
import br.com.cdntv.ui.item.ProgramGuideItemView
import br.com.cdntv.ui.row.ProgramGuideRowGridView
import br.com.cdntv.ui.timeline.ProgramGuideTimelineRow
import databinding.FragmentEpgBinding
import java.util.Timer
import kotlin.jvm.internal.Ref
import model.Channel
import model.Schedule

/**
 * The program guide: channel rows against a timeline, with a clock and a current-time indicator.
 * Subclasses load the data (setData, or setError) and handle the clicks.
 */
abstract class ProgramGuideFragment : Fragment(), ProgramGuideHolder, ProgramGuideGridView.SelectionListener {

    /** While on, a scroll of the timeline that ends outside the range snaps back to its end. */
    open val SCROLL_SYNCING = true

    /**
     * This is set in onCreateView. Calling setData or setError before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: FragmentEpgBinding
    val programGuideManager = ProgramGuideManager()
    var widthPerHour = 0
    var disableScrollSyncUntilOffset: Int? = null
    /**
     * This is nulled in onDestroyView, so deferred work that reads it through ?. does nothing once
     * the view is gone.
     */
    var timelineRow: ProgramGuideTimelineRow? = null
    /**
     * The handler is on the main looper, so the indicator and label updates run on the UI thread.
     */
    val progressUpdateHandler = Handler(Looper.getMainLooper())

    private var clock: Timer? = null
    private var selectedIndex = 0

    /** Refreshes the indicator and the labels, then again every TIME_INDICATOR_UPDATE_INTERVAL. */
    private val progressUpdater = KindRunnable(this, 0)

    abstract fun onScheduleClicked(schedule: Schedule)

    abstract fun onChannelClicked(channel: Channel)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentEpgBinding.inflate(inflater, container, false)
        widthPerHour = resources.getDimensionPixelSize(R.dimen.cyneren_width_per_hour)
        timelineRow = binding.timelineRow
        binding.timelineRow.addOnScrollListener(ScrollSyncListener(this))
        binding.gridView.selectionListener = this
        binding.gridView.adapter = RowAdapter()
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // A cancelled java.util.Timer cannot be rescheduled, so each resume builds a new one. It
        // fires at once and then every 1000 ms on its own thread.
        clock = Timer().apply { schedule(ClockTask(this@ProgramGuideFragment), 0, 1000) }
        // The first refresh runs straight away. After that, KindRunnable re-posts itself every
        // TIME_INDICATOR_UPDATE_INTERVAL.
        progressUpdateHandler.post(progressUpdater)
    }

    override fun onPause() {
        clock?.cancel()
        clock = null
        // This is the same instance that was posted, so a pending re-post is removed too.
        progressUpdateHandler.removeCallbacks(progressUpdater)
        super.onPause()
    }

    override fun onDestroyView() {
        timelineRow = null
        super.onDestroyView()
    }

    /**
     * Shows the channels with their programmes over [start, end), then scrolls to now and focuses
     * the current programme of the channel at selectedIndex.
     */
    fun setData(channels: List<Channel>, schedules: Map<String, List<Schedule>>, start: Long, end: Long, selectedIndex: Int) {
        // The manager is filled first because the adapter reads channels and schedules from it
        // during the refresh below.
        programGuideManager.setData(channels, schedules, start, end)
        this.selectedIndex = selectedIndex
        // This also undoes an earlier setError, since the grid is shown again.
        binding.errorMessage.visibility = View.GONE
        binding.gridView.visibility = View.VISIBLE
        binding.timelineRow.setTimeRange(start, end, widthPerHour)
        binding.gridView.adapter?.notifyDataSetChanged()
        binding.gridView.selectedPosition = selectedIndex
        scrollToNow()
    }

    fun setError(error: ProgramGuideError) {
        Log.w(TAG, error.toString())
        binding.gridView.visibility = View.GONE
        binding.errorMessage.visibility = View.VISIBLE
        binding.errorMessage.setText(R.string.epg_no_channels)
    }

    /**
     * Scrolls the timeline so that now shows a half hour in, and once it stands still focuses the
     * programme on now. If no scroll is needed, AttachStateListener runs that focus instead.
     */
    private fun scrollToNow() {
        // Before onCreateView or after onDestroyView there is no row, so nothing scrolls and
        // nothing is focused.
        val row = timelineRow ?: return
        val now = System.currentTimeMillis()
        // These boxes are shared by the listeners and the focus runnable below, which capture
        // them.
        val userScrolled = Ref.BooleanRef()
        val listenerRef = Ref.ObjectRef<RecyclerView.OnChildAttachStateChangeListener?>()
        val idleRef = Ref.ObjectRef<RecyclerView.OnScrollListener?>()
        val focusNow = Runnable {
            // The idle listener is removed before focusing, so later scrolls do not move focus
            // again.
            idleRef.element?.let { timelineRow?.removeOnScrollListener(it) }
            focusSchedule(now)
        }
        idleRef.element = IdleScrollListener(userScrolled, this, focusNow).also { row.addOnScrollListener(it) }
        listenerRef.element = AttachStateListener(listenerRef, userScrolled, this, focusNow)
            .also { row.addOnChildAttachStateChangeListener(it) }
        // With widthPerHour 600 and now 2 h after start, the offset is 1.5 h × 600 = 900 px.
        // Within the first half hour, it is 0.
        val offset = (maxOf(0L, now - programGuideManager.start - HOUR_IN_MILLIS / 2) * widthPerHour / HOUR_IN_MILLIS).toInt()
        // The timeline scrolls only once its new labels are laid out.
        row.doOnNextLayout { row.post(PositionRunnable(this, offset, 0)) }
    }

    private fun focusSchedule(time: Long) {
        // This returns silently when the row at selectedIndex is not laid out or no programme
        // covers time.
        val row = binding.gridView.findViewHolderForAdapterPosition(selectedIndex)
            ?.itemView?.findViewById<ProgramGuideRowGridView>(R.id.row) ?: return
        // Intervals are half-open, so a time equal to a programme's end matches the next
        // programme.
        val item = row.children.filterIsInstance<ProgramGuideItemView>()
            .firstOrNull { it.schedule?.let { s -> time >= s.startsAtMillis && time < s.endsAtMillis } == true }
            ?: return
        binding.gridView.preClickSelection = item
        item.requestFocus()
    }

    /**
     * Puts the indicator on now's place on the timeline; hidden while now is out of view.
     */
    fun updateCurrentTimeIndicator(now: Long) {
        val row = timelineRow ?: return
        val indicator = binding.currentTimeIndicator
        // With row.left 100, now 1 h after start, widthPerHour 600 and a scroll offset of 300, x
        // is 100 + 600 − 300 = 400.
        val x = row.left + ((now - programGuideManager.start) * widthPerHour / HOUR_IN_MILLIS).toInt() - row.currentScrollOffset
        indicator.translationX = x - indicator.width / 2f
        // The indicator is shown only when now is inside the manager's range and x falls within
        // the row's bounds.
        indicator.visibility =
            if (programGuideManager.containsTime(now) && x >= row.left && x <= row.right) View.VISIBLE else View.INVISIBLE
    }

    /**
     * Marks the half-hour label that holds now.
     */
    fun updateTimeLabels(now: Long) {
        timelineRow?.children?.forEach {
            // Children without a Long tag are skipped and keep their activated state.
            val time = it.tag as? Long ?: return@forEach
            it.isActivated = now >= time && now < time + ProgramGuideTimelineRow.HALF_HOUR_IN_MILLIS
        }
    }

    /**
     * The timeline moved: every shown row follows it, and so does the indicator.
     */
    fun onHorizontalScrolled(dx: Int) {
        val offset = timelineRow?.currentScrollOffset ?: return
        // Every row scrolls to the timeline's absolute offset rather than by dx, so rows bound
        // later line up too.
        binding.gridView.children.forEach { it.findViewById<ProgramGuideRowGridView>(R.id.row)?.scrollTo(offset) }
        updateCurrentTimeIndicator(System.currentTimeMillis())
    }

    override fun onScheduleClickedInternal(schedule: Schedule) {
        onScheduleClicked(schedule)
    }

    override fun onChannelClickedInternal(channel: Channel?) {
        // A null channel is ignored, so onChannelClicked always gets a non-null channel.
        channel?.let { onChannelClicked(it) }
    }

    override fun onSelectionChanged(schedule: Schedule?) = Unit

    override fun onChannelSelected(channel: Channel) = Unit

    private inner class RowAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        /**
         * The count follows the manager's list. setData calls notifyDataSetChanged after replacing
         * it.
         */
        override fun getItemCount(): Int = programGuideManager.channels.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
            object : RecyclerView.ViewHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.cyneren_row, parent, false)
            ) {}

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val channel = programGuideManager.channels[position]
            val channelView = holder.itemView.findViewById<TextView>(R.id.row_channel)
            channelView.text = channel.name
            channelView.setOnClickListener(ClickAction(1, this@ProgramGuideFragment, channel))
            holder.itemView.findViewById<ProgramGuideRowGridView>(R.id.row)
                .bind(this@ProgramGuideFragment, channel, programGuideManager.getSchedules(channel))
        }
    }

    companion object {
        const val TAG = "ProgramGuideFragment"
        const val TIME_INDICATOR_UPDATE_INTERVAL = 10_000L
        const val HOUR_IN_MILLIS = 3_600_000L
    }
}
