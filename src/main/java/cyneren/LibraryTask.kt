/*
 * Runs one deferred action picked by kind, casting target to the type it needs. Kinds other than
 * 1, 2, 4 and 5 do nothing.
 */
package cyneren

import android.view.View
import cache.Editor
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.textfield.TextInputLayout
import java.lang.ref.ReferenceQueue
import references.ResourceReference
import sheet.SettleTracker

/**
 * Kinds 1, 2, 4 and 5 of the R8-merged runnable group behind KindRunnable: Material's text
 * field end icon and bottom-sheet settling, Glide's request and resource-reference clean-up. They
 * reach those libraries' private members.
 */
class LibraryTask(
    private val target: Any,
    private val kind: Int
) : Runnable {

    override fun run() {
        when (kind) {
            1 -> {
                val textInput = target as TextInputLayout
                // The end icon is clicked, then its drawables jump to their current state so the
                // change shows without a transition.
                val endIconView: View = textInput.e_2.k
                endIconView.performClick()
                endIconView.jumpDrawablesToCurrentState()
            }
            2 -> {
                (target as com.bumptech.glide.m).e.c(target)
            }
            4 -> {
                val editor = target as Editor
                // Blocks on the reference queue and hands each dequeued ResourceReference to
                // clearReference. The loop has no exit of its own.
                while (true) {
                    try {
                        editor.clearReference(
                            (editor.referenceQueue as ReferenceQueue<*>).remove() as ResourceReference
                        )
                    } catch (e: InterruptedException) {
                        Thread.currentThread().interrupt()
                    }
                }
            }
            5 -> {
                val tracker = target as SettleTracker
                // Cleared before either branch, so the flag is false whatever follows.
                tracker.settlingPosted = false
                val helper = (tracker.behavior as BottomSheetBehavior<*>).Q
                // A true result from continueSettling(true) sends the same targetState to
                // settleToState again; otherwise targetState goes to p, and only while P equals 2.
                if (helper != null && helper.continueSettling(true)) {
                    tracker.settleToState(tracker.targetState)
                } else {
                    val sheetBehavior = tracker.behavior as BottomSheetBehavior<*>
                    if (sheetBehavior.P == 2) {
                        sheetBehavior.p(tracker.targetState)
                    }
                }
            }
        }
    }
}
