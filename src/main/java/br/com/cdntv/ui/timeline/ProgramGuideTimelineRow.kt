/*
 * Lays out half-hour time labels horizontally and counts how far it has been scrolled.
 * setTimeRange builds the labels and zeroes the count. scrollToOffset reaches an absolute offset
 * by scrolling the difference, and onScrolled adds each move to the count.
 */
package br.com.cdntv.ui.timeline

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import br.cdn.tv.br.stbnative.R
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * The guide's time axis: one label per half hour. It is the row the others follow; it keeps the
 * offset it is scrolled to in currentScrollOffset.
 */
class ProgramGuideTimelineRow @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : RecyclerView(context, attrs, defStyle) {

    /**
     * The sum of every horizontal dx since the last setTimeRange; it is never set from outside.
     */
    var currentScrollOffset = 0
        private set

    /** Where the axis' start lies from the row's left edge: 0 or less. */
    val pointerScrollOffset: Int
        get() = -currentScrollOffset

    init {
        isFocusable = false
        descendantFocusability = ViewGroup.FOCUS_BLOCK_DESCENDANTS
        itemAnimator = null
        layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
    }

    fun setTimeRange(start: Long, end: Long, widthPerHour: Int) {
        currentScrollOffset = 0
        // Labels start at start and step by 30 minutes, excluding end: 18:00 to 20:00 gives 18:00,
        // 18:30, 19:00 and 19:30. An end not after start gives none.
        val labels = (start until end step HALF_HOUR_IN_MILLIS).toList()
        // Each label is half the hour width, so 300 px per hour makes 150 px labels; an odd width
        // loses a pixel to integer division.
        adapter = LabelAdapter(labels, widthPerHour / 2)
    }

    fun scrollToOffset(offset: Int, smooth: Boolean) {
        // The target is absolute: from offset 100, scrollToOffset(250, ...) scrolls by 150.
        val dx = offset - currentScrollOffset
        if (dx == 0) return
        if (smooth) smoothScrollBy(dx, 0) else scrollBy(dx, 0)
    }

    override fun onScrolled(dx: Int, dy: Int) {
        // Counted before the listeners run, so they read the new offset.
        currentScrollOffset += dx
        super.onScrolled(dx, dy)
    }

    private class LabelAdapter(
        private val labels: List<Long>,
        private val width: Int
    ) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        /**
         * Formats 24-hour times in the default locale and time zone.
         */
        private val format = SimpleDateFormat("HH:mm", Locale.getDefault())

        override fun getItemCount(): Int = labels.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val label = TextView(parent.context).apply {
                layoutParams = ViewGroup.LayoutParams(this@LabelAdapter.width, ViewGroup.LayoutParams.MATCH_PARENT)
                gravity = Gravity.CENTER_VERTICAL
                setTextColor(context.resources.getColorStateList(R.color.cyneren_text, context.theme))
            }
            return object : RecyclerView.ViewHolder(label) {}
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            (holder.itemView as TextView).text = format.format(Date(labels[position]))
            // The tag holds the label's start millis, which ProgramGuideFragment.updateTimeLabels
            // compares with now.
            holder.itemView.tag = labels[position]
        }
    }

    companion object {
        const val HALF_HOUR_IN_MILLIS = 30 * 60 * 1000L
    }
}
