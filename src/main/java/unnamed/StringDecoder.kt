/*
 * Returns every string passed in unchanged, from both decode and stringOf.
 */
package unnamed

// The code's hidden strings: each is given back as it is.
object StringDecoder {
    @JvmStatic
    fun decode(s: String): String = s

    @JvmStatic
    fun stringOf(s: String): String = s
}
