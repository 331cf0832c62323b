/*
 * Fallback for when the timeline row never scrolls. On the first child attach it unregisters the
 * listener held in listenerRef. Unless userScrolled is set, it then posts idleRunnable after 50
 * ms, the same runnable that IdleScrollListener cancels and runs.
 */
package cyneren

import android.util.Log
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import kotlin.jvm.internal.Ref

class AttachStateListener(
    private val listenerRef: Ref.ObjectRef<RecyclerView.OnChildAttachStateChangeListener?>,
    private val userScrolled: Ref.BooleanRef,
    private val guide: ProgramGuideFragment,
    private val idleRunnable: Runnable
) : RecyclerView.OnChildAttachStateChangeListener {
    private var posted = false
    override fun onChildViewAttachedToWindow(view: View) {
        listenerRef.element?.let { guide.timelineRow?.removeOnChildAttachStateChangeListener(it) }
        if (!userScrolled.element && !posted) {
            Log.v(ProgramGuideFragment.TAG, "Scroll listener will not fire, posting idle scroll runnable.")
            guide.timelineRow?.postDelayed(idleRunnable, 50)
            // posted keeps later attaches from posting the runnable a second time.
            posted = true
        }
    }

    override fun onChildViewDetachedFromWindow(view: View) = Unit
}
