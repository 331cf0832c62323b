package cyneren

import model.Channel
import model.Schedule

/**
 * What the guide's cells call back into when they are clicked.
 */
interface ProgramGuideHolder {
    fun onScheduleClickedInternal(schedule: Schedule)
    /**
     * The channel may be null. ProgramGuideFragment drops a null without calling onChannelClicked.
     */
    fun onChannelClickedInternal(channel: Channel?)
}
