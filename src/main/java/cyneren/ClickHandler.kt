package cyneren

import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import br.cdn.tv.br.stbnative.MainActivity
import com.google.android.material.sidesheet.SideSheetBehavior

/**
 * Runs one of four deferred actions chosen by kind. The target must have the type that kind's
 * branch casts it to, or run() throws ClassCastException.
 */
class ClickHandler(
    private val target: Any,
    private val position: Int,
    private val kind: Int
) : Runnable {

    override fun run() {
        when (kind) {
            0 -> {
                val guide = target as CyneRen
                guide.timelineRow?.scrollToOffset(position, false)
            }
            1 -> {
                val behavior = target as SideSheetBehavior<android.view.View>
                behavior.t.get()?.let { behavior.h(it, position, false) }
            }
            2 -> {
                ResourcesCompat.FontCallback.b(target as ResourcesCompat.FontCallback, position)
            }
            else -> {
                // Every kind other than 0, 1 or 2 lands here, so the target must then be a
                // MainActivity.
                val activity = target as MainActivity
                activity.binding.channelGrid.findViewHolderForAdapterPosition(position)
                    ?.itemView?.requestFocus()
            }
        }
    }
}
