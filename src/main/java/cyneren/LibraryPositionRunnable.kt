package cyneren

import androidx.core.content.res.ResourcesCompat
import com.google.android.material.sidesheet.SideSheetBehavior

/**
 * Kinds 1 and 2 of the R8-merged runnable group behind PositionRunnable: deferred actions of
 * Material's SideSheetBehavior and AndroidX's FontCallback, which reach their private members.
 */
class LibraryPositionRunnable(
    private val target: Any,
    private val position: Int,
    private val kind: Int
) : Runnable {

    /**
     * A kind other than 1 or 2 does nothing.
     */
    override fun run() {
        when (kind) {
            1 -> {
                val behavior = target as SideSheetBehavior<android.view.View>
                // When get() returns null, the action is dropped without calling h.
                behavior.t.get()?.let { behavior.h(it, position, false) }
            }
            2 -> {
                ResourcesCompat.FontCallback.b(target as ResourcesCompat.FontCallback, position)
            }
        }
    }
}
