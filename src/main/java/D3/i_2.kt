package D3

/**
 * An instance sent to Dart: r hears whether Dart refused it.
 */
class i_2(
    val r: (Result<Unit>) -> Unit)
