package cyneren

import androidx.recyclerview.widget.RecyclerView
import br.cdn.tv.br.stbnative.MainActivity

/**
 * Runs one of four deferred actions chosen by kind. The target must have the type that kind's
 * branch casts it to, or run() throws ClassCastException.
 */
class PositionRunnable(
    private val target: Any,
    private val position: Int,
    private val kind: Int
) : Runnable {

    override fun run() {
        when (kind) {
            0 -> {
                val guide = target as ProgramGuideFragment
                // After onDestroyView, timelineRow is null, so a run queued before that does
                // nothing.
                guide.timelineRow?.scrollToOffset(position, false)
            }
            else -> {
                // Every kind other than 0 (kinds 1 and 2 are in LibraryPositionRunnable) lands here, so
                // the target must then be a MainActivity.
                val activity = target as MainActivity
                // If the row at position is not laid out, there is no holder and focus stays where
                // it was.
                activity.binding.channelGrid.findViewHolderForAdapterPosition(position)
                    ?.itemView?.requestFocus()
            }
        }
    }
}
