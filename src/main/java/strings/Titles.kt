package strings

/**
 * True when both names are the same title, ignoring case and surrounding blanks.
 */
fun String.matchesTitle(other: String): Boolean = trim().equals(other.trim(), ignoreCase = true)
