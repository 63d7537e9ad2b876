/*
 * Its one lookup, resolve, returns whatever string it is given, unchanged.
 */
package unnamed

// The code's hidden strings: each is given back as it is.
object StringLookup {
    @JvmStatic
    fun resolve(s: String): String = s
}
