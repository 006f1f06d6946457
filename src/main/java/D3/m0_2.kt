/*
 * A single method, so any host object, such as web view i0_2, can be released.
 */
package D3

/**
 * An instance that frees its resources when Dart removes its strong reference.
 */
interface m0_2 {
    fun destroy()
}
