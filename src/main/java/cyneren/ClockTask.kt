/*
 * Timer task that reads the current default-zone time and formats it as HH:mm and as weekday plus
 * dd/MM. It then switches to the main dispatcher to show the clock and fill in both texts.
 */
package cyneren

import android.view.View
import androidx.lifecycle.lifecycleScope
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone
import java.util.TimerTask
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ClockTask(private val guide: ProgramGuideFragment) : TimerTask() {
    override fun run() {
        val calendar = Calendar.getInstance(TimeZone.getDefault())
        val timeFormat = SimpleDateFormat("HH:mm", Locale.getDefault())
        val dateFormat = SimpleDateFormat("EEEE dd/MM", Locale.getDefault())

        val currentTime = timeFormat.format(calendar.time)
        var currentDate = dateFormat.format(calendar.time)
        // Only the first character changes, so "monday 05/03" becomes "Monday 05/03".
        currentDate = currentDate.replaceFirstChar { it.uppercaseChar() }

        // run executes on the timer's thread, so the view changes are launched on Main.
        guide.lifecycleScope.launch(Dispatchers.Main) {
            guide.binding.apply {
                clockLayout.visibility = View.VISIBLE
                dayOfTheWeek.text = currentTime
                date.text = currentDate
            }
        }
    }
}
