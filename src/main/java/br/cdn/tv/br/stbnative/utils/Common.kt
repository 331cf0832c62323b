package br.cdn.tv.br.stbnative.utils

import android.content.Context
import androidx.annotation.DrawableRes
import br.cdn.tv.br.stbnative.R
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object Common {

    /**
     * Age rating badge: "L" (or anything not numeric, or under 10) is the free rating; numbers pick
     * the band they fall in, as VodDetailFragment.getAgeRatingResource does.
     */
    @DrawableRes
    fun getImageAgeRestriction(age: String): Int {
        // Whitespace is trimmed. "L", empty and non-numeric text all give rated_l. For example, "
        // 14 " gives rated_14 and 17 gives rated_16.
        val value = age.trim().toIntOrNull() ?: return R.drawable.rated_l
        return when {
            // Negative numbers also fall here.
            value < 10 -> R.drawable.rated_l
            value < 12 -> R.drawable.rated_10
            value < 14 -> R.drawable.rated_12
            value < 16 -> R.drawable.rated_14
            value < 18 -> R.drawable.rated_16
            else -> R.drawable.rated_18
        }
    }

    /**
     * Seconds to "1h30min"; durations under one minute give an empty string.
     */
    fun formatTime(seconds: String): String {
        // Fractions are cut off: "5400.9" becomes 5400, which gives "1h30min". Leftover seconds
        // are dropped, so 59 gives "", 3600 gives "1h", and negative values give "".
        val total = seconds.trim().toDoubleOrNull()?.toInt() ?: return ""
        val hours = total / 3600
        val minutes = (total % 3600) / 60
        return buildString {
            if (hours > 0) append("${hours}h")
            if (minutes > 0) append("${minutes}min")
        }
    }

    /**
     * The given percentage of the screen width, in pixels.
     */
    fun getWidthInPercent(context: Context, percent: Int): Int =
        context.resources.displayMetrics.widthPixels * percent / 100

    /**
     * Tried in order, and the first pattern that parses wins. SimpleDateFormat.parse ignores
     * trailing text, so the zoned forms must come before the unzoned ones, or the offset would be
     * silently dropped.
     */
    private val datePatterns = listOf(
        "yyyy-MM-dd'T'HH:mm:ssXXX",
        "yyyy-MM-dd'T'HH:mm:ss",
        "yyyy-MM-dd HH:mm:ss",
        "yyyyMMddHHmmss Z",
        "yyyyMMddHHmmss"
    )

    /**
     * Parses a guide start/stop time; null when no known pattern fits.
     */
    fun getDateFromString(date: String?): Date? {
        // Null and empty input return null without trying any pattern.
        if (date.isNullOrEmpty()) return null
        datePatterns.forEach { pattern ->
            try {
                // A new formatter is made on each try, because SimpleDateFormat is not
                // thread-safe.
                return SimpleDateFormat(pattern, Locale.US).parse(date)
            } catch (e: ParseException) {
            }
        }
        return null
    }
}
