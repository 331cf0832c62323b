package cyneren

import model.Channel
import model.Schedule

/**
 * Holds the guide's channels, their programmes and the shown time range [start, end).
 */
class ProgramGuideManager {
    var start: Long = 0
        private set
    var end: Long = 0
        private set
    val channels = mutableListOf<Channel>()
    private val schedules = mutableMapOf<String, List<Schedule>>()

    fun setData(channels: List<Channel>, schedules: Map<String, List<Schedule>>, start: Long, end: Long) {
        // The caller's list and map are copied, so later changes to them do not reach the guide.
        this.channels.clear()
        this.channels.addAll(channels)
        this.schedules.clear()
        this.schedules.putAll(schedules)
        this.start = start
        this.end = end
    }

    /**
     * The range is half-open. A time equal to end is outside it, and when start equals end nothing
     * is contained.
     */
    fun containsTime(time: Long): Boolean = time in start until end

    /**
     * The channel's programmes inside the range, sorted; the gaps between them (and a channel
     * without programmes) are filled with untitled entries so every row spans the whole range.
     */
    fun getSchedules(channel: Channel): List<Schedule> {
        val result = mutableListOf<Schedule>()
        var time = start
        // With a range of [0, 100) and programmes [10, 30), [20, 50) and [90, 120), the result is
        // gap [0, 10), [10, 30), [30, 50), gap [50, 90) and [90, 100). Overlaps are trimmed to
        // start where the previous programme ended.
        schedules[channel.id].orEmpty()
            .filter { it.endsAtMillis > start && it.startsAtMillis < end }
            .sortedBy { it.startsAtMillis }
            .forEach {
                val from = maxOf(it.startsAtMillis, time)
                if (from > time) result.add(Schedule(channel.id, time, from, ""))
                val to = minOf(it.endsAtMillis, end)
                // A programme that lies wholly inside an earlier one gets to ≤ from and is
                // dropped.
                if (to > from) {
                    result.add(it.copy(startsAtMillis = from, endsAtMillis = to))
                    time = to
                }
            }
        if (time < end) result.add(Schedule(channel.id, time, end, ""))
        return result
    }
}
