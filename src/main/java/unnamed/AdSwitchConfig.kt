/*
 * The ad switch is read fresh on each access and counts as on only when its config value is 1.
 */
package unnamed

class AdSwitchConfig {
    val isEnabled: Boolean
        get() = ConfigReader.getInt("ad_switch", 0) == 1

    companion object {
        val instance = AdSwitchConfig()
    }
}
