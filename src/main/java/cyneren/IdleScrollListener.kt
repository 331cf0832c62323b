/*
 * Any scroll state change sets userScrolled and cancels the runnable posted by
 * AttachStateListener. On idle, this listener removes itself and runs idleRunnable directly.
 */
package cyneren

import androidx.recyclerview.widget.RecyclerView
import kotlin.jvm.internal.Ref

class IdleScrollListener(
    private val userScrolled: Ref.BooleanRef,
    private val guide: ProgramGuideFragment,
    private val idleRunnable: Runnable
) : RecyclerView.OnScrollListener() {
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        userScrolled.element = true
        guide.timelineRow?.removeCallbacks(idleRunnable)
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            guide.timelineRow?.removeOnScrollListener(this)
            idleRunnable.run()
        }
    }
}
