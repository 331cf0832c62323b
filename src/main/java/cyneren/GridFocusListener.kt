/*
 * Turns window-wide focus changes into grid selection events. It first forwards focus to the grid,
 * then walks the new view's parents to check whether it sits inside the grid. Focus on an item
 * view reports its schedule, and focus on a row_channel view reports the channel of the row grid
 * beside it. Focus outside the grid, or no focus, reports a null selection.
 */
package cyneren

import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.core.view.children
import br.cdn.tv.br.stbnative.R
import br.com.cdntv.ui.ProgramGuideGridView
import br.com.cdntv.ui.item.ProgramGuideItemView
import br.com.cdntv.ui.row.ProgramGuideRowGridView

class GridFocusListener(private val gridView: ProgramGuideGridView) :
    ViewTreeObserver.OnGlobalFocusChangeListener {
    override fun onGlobalFocusChanged(oldFocus: View?, newFocus: View?) {
        // This is an identity check, so a new focus that is the very postOnAttachAction object
        // skips updateFocus; the field is reset either way.
        if (newFocus !== gridView.postOnAttachAction) {
            gridView.updateFocus(newFocus)
        }
        gridView.postOnAttachAction = null
        if (newFocus != null) {
            var parent = newFocus.parent
            while (parent != null) {
                if (parent === gridView) {
                    gridView.rowView = newFocus
                    if (newFocus is ProgramGuideItemView) {
                        val preClickSelection = gridView.preClickSelection
                        // If preClickSelection holds some other view, this item's schedule is not
                        // reported and the code falls through to the channel check.
                        if (preClickSelection == null || preClickSelection == newFocus) {
                            gridView.selectionListener?.onSelectionChanged(newFocus.schedule)
                            gridView.preClickSelection = null
                            return
                        }
                    }
                    if (newFocus.getId() == R.id.row_channel) {
                        // The channel is taken from the row grid that sits next to the focused view
                        val rowGridView = (newFocus.parent as? ViewGroup)?.children
                            ?.firstOrNull { it is ProgramGuideRowGridView } as? ProgramGuideRowGridView
                        val channel = rowGridView?.channel
                        if (channel != null) {
                            gridView.selectionListener?.onChannelSelected(channel)
                        } else {
                            Log.e(
                                ProgramGuideGridView.TAG,
                                "Unable to determine channel for current selection!"
                            )
                            gridView.selectionListener?.onSelectionChanged(null)
                        }
                    }
                    // preClickSelection is cleared on every path that finds the grid as an
                    // ancestor.
                    gridView.preClickSelection = null
                    return
                }
                parent = parent.parent
            }
        }
        // Reached when newFocus is null or none of its ancestors is the grid.
        gridView.selectionListener?.onSelectionChanged(null)
    }
}
