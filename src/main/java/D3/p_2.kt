package D3

/**
 * The web view API: holds the plugin, whose context and instance manager new web views use.
 */
class p_2(
    val a: k_2)
