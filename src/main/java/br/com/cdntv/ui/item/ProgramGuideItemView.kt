/*
 * Shows one programme as a focusable single-line cell whose title ends in an ellipsis when cut.
 * setSchedule stores the programme and sizes the cell from its length, matching the timeline's
 * scale.
 */
package br.com.cdntv.ui.item

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.Gravity
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import br.cdn.tv.br.stbnative.R
import cyneren.ProgramGuideFragment
import model.Schedule

/**
 * One programme cell; its width is the programme's length at widthPerHour pixels per hour.
 */
class ProgramGuideItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppCompatTextView(context, attrs) {

    /**
     * Changed only through setSchedule.
     */
    var schedule: Schedule? = null
        private set

    init {
        isFocusable = true
        isFocusableInTouchMode = true
        setSingleLine()
        ellipsize = TextUtils.TruncateAt.END
        gravity = Gravity.CENTER_VERTICAL
        setBackgroundResource(R.drawable.cyneren_item_background)
        setTextColor(context.resources.getColorStateList(R.color.cyneren_text, context.theme))
        val padding = resources.getDimensionPixelSize(R.dimen.cyneren_item_padding)
        setPadding(padding, 0, padding, 0)
    }

    fun setSchedule(schedule: Schedule, widthPerHour: Int) {
        this.schedule = schedule
        text = schedule.title
        // Example: 45 minutes at 300 px per hour gives 2,700,000 × 300 / 3,600,000 = 225 px. The
        // Long product is divided last, so only the final pixel is truncated.
        val width = ((schedule.endsAtMillis - schedule.startsAtMillis) * widthPerHour / ProgramGuideFragment.HOUR_IN_MILLIS).toInt()
        layoutParams = ViewGroup.LayoutParams(width, ViewGroup.LayoutParams.MATCH_PARENT)
    }
}
