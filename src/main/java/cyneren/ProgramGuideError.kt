package cyneren

/**
 * A state in which the guide shows an error instead of the grid.
 */
abstract class ProgramGuideError
