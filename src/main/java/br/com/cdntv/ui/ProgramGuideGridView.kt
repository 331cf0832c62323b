package br.com.cdntv.ui

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View
import androidx.core.view.children
import androidx.leanback.widget.VerticalGridView
import br.com.cdntv.ui.item.ProgramGuideItemView
import br.com.cdntv.ui.row.ProgramGuideRowGridView
import cyneren.GridFocusListener
import model.Channel
import model.Schedule

/**
 * The guide's channel rows, one under the other. Up and down keep the focus at the same time of
 * day: the cell of the next row that overlaps the focused cell's span is chosen.
 */
class ProgramGuideGridView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : VerticalGridView(context, attrs, defStyle) {

    interface SelectionListener {
        fun onSelectionChanged(schedule: Schedule?)
        fun onChannelSelected(channel: Channel)
    }

    var selectionListener: SelectionListener? = null

    /** The cell an up/down move chose; its focus change keeps the span of the earlier cell. */
    var postOnAttachAction: View? = null

    /** The last focused view inside the grid. */
    var rowView: View? = null

    /** A cell the guide moves focus to; selection is not reported until focus gets there. */
    var preClickSelection: ProgramGuideItemView? = null

    /**
     * Registered on attach and removed on detach, so a detached grid leaves no listener on the
     * view tree.
     */
    private val focusListener = GridFocusListener(this)
    /**
     * The span is in global screen coordinates. Both ends are 0 until the first updateFocus, so no
     * cell overlaps and up/down keep the default target.
     */
    private var focusLeft = 0
    private var focusRight = 0

    /**
     * A focus change other than by up/down: its span becomes the one up/down keep.
     */
    fun updateFocus(focus: View?) {
        if (focus !is ProgramGuideItemView) return
        val rect = Rect()
        // Global coordinates let spans from different rows be compared directly.
        focus.getGlobalVisibleRect(rect)
        focusLeft = rect.left
        focusRight = rect.right
    }

    override fun focusSearch(focused: View?, direction: Int): View? {
        val next = super.focusSearch(focused, direction)
        // Only vertical moves are redirected. Left, right and empty search results pass through
        // unchanged.
        if ((direction != View.FOCUS_UP && direction != View.FOCUS_DOWN) || next == null) return next
        var row: View? = next
        // Climbs from the found view to its row, because the search may return a nested view.
        while (row != null && row !is ProgramGuideRowGridView) row = row.parent as? View
        if (row !is ProgramGuideRowGridView) return next
        val rect = Rect()
        // Picks the first visible cell that strictly overlaps the span; a cell that only touches
        // an edge does not count. If no cell overlaps, the default result stands.
        val target = row.children.filterIsInstance<ProgramGuideItemView>().firstOrNull {
            it.getGlobalVisibleRect(rect) && rect.right > focusLeft && rect.left < focusRight
        } ?: return next
        // Kept so that the focus change this move causes keeps the earlier span.
        postOnAttachAction = target
        return target
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        viewTreeObserver.addOnGlobalFocusChangeListener(focusListener)
    }

    override fun onDetachedFromWindow() {
        viewTreeObserver.removeOnGlobalFocusChangeListener(focusListener)
        super.onDetachedFromWindow()
    }

    companion object {
        const val TAG = "ProgramGuideGridView"
    }
}
