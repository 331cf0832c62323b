package formatting

import java.util.Locale

/**
 * Milliseconds as "hh:mm:ss", e.g. 3725000 gives "01:02:05". Negative values (unknown duration)
 * show as zero.
 */
fun formatTime(millis: Long): String {
    // Division truncates, so 1999 ms shows as 00:00:01.
    val totalSeconds = millis.coerceAtLeast(0L) / 1000
    // Hours do not wrap at 24, so 90000000 ms gives "25:00:00". Locale.ROOT keeps ASCII digits
    // whatever the device locale.
    return String.format(Locale.ROOT, "%02d:%02d:%02d", totalSeconds / 3600, (totalSeconds % 3600) / 60, totalSeconds % 60)
}

/**
 * Total duration in milliseconds, in the same form as the current time.
 */
fun formatDuration(millis: Long): String = formatTime(millis)
