/*
 * Pairs a text with a mutable selection flag, and equality and hashing cover both.
 */
package unnamed

class TextFlag(val text: String, var selected: Boolean = false) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TextFlag) return false
        return text == other.text && selected == other.selected
    }

    override fun hashCode(): Int {
        // The hash is 31 times the text hash, plus 1 when selected. Flipping selected on a key
        // already stored in a hashed collection changes its hash.
        return 31 * text.hashCode() + if (selected) 1 else 0
    }

    override fun toString(): String {
        return StringDecoder.stringOf("") + text + StringDecoder.stringOf("") + selected + ")"
    }
}
