package D3

/**
 * An error for the Dart side: code q, message r and details s travel back as a three-element list.
 */
class a_2(
    val q: String,
    val r: String?,
    val s: Any?)
:
    Throwable(r)
