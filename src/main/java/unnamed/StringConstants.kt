/*
 * Exposes decoded string constants at two levels plus one shared ConstantHolder. currentText
 * returns the companion's mutableText, so reassigning it changes the result for every holder
 * instance.
 */
package unnamed

interface StringConstants {
    companion object {
        val constantOne = StringDecoder.stringOf("")
        val constantTwo = StringDecoder.stringOf("")
        val constantThree = StringDecoder.stringOf("")
        val holder = ConstantHolder.instance
    }

    class ConstantHolder {
        fun currentText(): String = mutableText

        companion object {
            val constantOne = StringDecoder.stringOf("")
            val constantTwo = StringDecoder.stringOf("")
            val constantThree = StringDecoder.stringOf("")
            val instance = ConstantHolder()
            var mutableText = StringDecoder.stringOf("")
        }
    }
}
