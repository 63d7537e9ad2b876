/*
 * The feature is on only when its config value parses to exactly 1; a missing or other value means
 * off.
 */
package unnamed

object FeatureSwitch {
    fun isEnabled(): Boolean = ConfigReader.getInt("feature_switch", 0) == 1
}
