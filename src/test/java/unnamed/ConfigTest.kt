/*
 * Checks config-driven switches: FactoryPlanManager's product id plans, which ConfigCodeChecks
 * groups each config code falls in, LimitManagerService's limit switch, the main tabs and route
 * registration. Config values are written straight into ConfigReader.values, so every check after
 * a write reads the new value.
 */
package unnamed

import com.renrilin.stepaward.base.utils.FactoryPlanManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ConfigTest {
    @Test
    fun productIdPlansFollowTheSettingsAndTheConfig() {
        // the settings' product id is a placeholder, in none of the (hidden) plans
        assertEquals("placeholder", FactoryPlanManager.getProductId())
        assertFalse(FactoryPlanManager.isInProductIds())
        assertEquals(emptyList<String>(), FactoryPlanManager.buildIdList())

        ConfigReader.values.clear()
        // With the map cleared, "7" is expected to pass; once the switch and code entries are set,
        // only the stored code passes.
        assertTrue(FactoryPlanManager.isIdInConfig("7"))
        ConfigReader.values["feature_switch"] = "1"
        ConfigReader.values[""] = "7"
        assertTrue(FactoryPlanManager.isIdInConfig("7"))
        assertFalse(FactoryPlanManager.isIdInConfig("8"))
    }

    @Test
    fun configCodeGroupsAndTheLimitService() {
        // code -> 1500, 1501, 1501..1505, 1502..1505, 1503..1505, 1505 groups
        val expected = mapOf(
            null to "100111", "1500" to "100111", "1501" to "011000", "1502" to "001100",
            "1503" to "001010", "1504" to "000110", "1505" to "001111"
        )
        val limits = LimitManagerService().apply { init(RuntimeEnvironment.getApplication()) }
        for ((code, groups) in expected) {
            // For null the code entry is removed rather than stored.
            if (code == null) ConfigReader.values.remove("") else ConfigReader.values[""] = code
            val answers = with(ConfigCodeChecks) {
                listOf(is1500(), is1501(), isInGroup1501To1505(), isInGroup1502To1505(), isInGroup1503To1505(), isInGroup1505())
            }
            assertEquals("code $code", groups, answers.joinToString("") { if (it) "1" else "0" })
            // The limit is expected off exactly when the fifth answer is true; "1503" has '1'
            // there, so isLimitEnabled() must be false. With a single init before the loop, the
            // switch is expected to follow each code change.
            assertEquals(groups[4] == '0', limits.isLimitEnabled())
        }
    }

    @Test
    fun mainTabsHaveFourTabsWithIconsFromTheResources() {
        val app = RuntimeEnvironment.getApplication()
        val tabs = MainTabProvider().apply { init(app) }.getTabs()
        assertEquals(listOf(0, 1, 2, 3), tabs.map { it.index })
        for (tab in tabs) {
            // Context.getDrawable throws Resources.NotFoundException for an unknown id, so a bad
            // icon id fails here.
            assertNotNull(app.getDrawable(tab.iconSelInt))
            assertNotNull(app.getDrawable(tab.iconUnSelInt))
        }
    }

    @Test
    fun routesRegisterOnlyForTheAcceptedTarget() {
        val accepted: EventBuilder.() -> Unit = {}
        val other: EventBuilder.() -> Unit = {}
        RouteRegistry.register("", accepted)
        RouteRegistry.register("other", other)
        assertTrue(RouteTable.instance.routes[""]!!.contains(accepted))
        assertFalse(RouteTable.instance.routes.values.any { it.contains(other) })
    }
}
