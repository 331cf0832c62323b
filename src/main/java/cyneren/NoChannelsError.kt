package cyneren

/**
 * Error for an empty channel list; all instances are equal and share one fixed hash code.
 */
class NoChannelsError : ProgramGuideError() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        return other is NoChannelsError
    }

    override fun hashCode(): Int = -1899473704

    override fun toString(): String = "Error(errorMessage=No channels loaded.)"
}
