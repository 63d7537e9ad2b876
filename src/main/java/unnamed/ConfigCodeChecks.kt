/*
 * Reads an integer config code that defaults to 1500, logs the code on every read, and answers
 * whether it falls in various sets of values.
 */
package unnamed

object ConfigCodeChecks {

    fun is1500(): Boolean {
        return getCode() == 1500
    }

    fun getCode(): Int =
        ConfigReader.getInt(StringLookup.resolve(""), 1500).also {
            Log.debug("${StringLookup.resolve("")}$it")
        }

    fun isInGroup1503To1505(): Boolean {
        // Each getCode() call reads and logs again; through is1500 the set is 1500, 1503, 1504 and
        // 1505.
        return getCode() == 1503 || getCode() == 1504 || getCode() == 1505 || is1500()
    }

    fun is1501(): Boolean {
        return getCode() == 1501
    }

    fun isInGroup1502To1505(): Boolean {
        return getCode() == 1502 || getCode() == 1504 || getCode() == 1505 || is1500()
    }

    fun isInGroup1501To1505(): Boolean {
        // This set is 1501, 1502, 1503 and 1505 and, unlike the others, excludes 1500.
        return getCode() == 1501 || getCode() == 1502 || getCode() == 1503 || getCode() == 1505
    }

    fun isInGroup1505(): Boolean {
        return getCode() == 1505 || is1500()
    }
}
