/*
 * Exposes the app's settings file as key lookups, grouped into SDK and WeChat config readers that
 * read their keys on every call.
 */
package unnamed

import java.util.Properties

class ConfigHolder {
    class SdkConfig {
        fun getBuglyAppId(): String = setting("bugly.appId")
        fun getUmengAppKey(): String = setting("umeng.appKey")
        fun getUmengPushSecret(): String = setting("umeng.pushSecret")
    }

    class WechatConfig {
        fun getWxAppId(): String = setting("wechat.appId")
        fun getWxAppSecret(): String = setting("wechat.appSecret")
    }

    fun getSdkConfig(): SdkConfig? = SdkConfig()

    fun getWechatConfig(): WechatConfig? = WechatConfig()

    companion object {
        private val instance = ConfigHolder()

        // The app's settings, shipped as settings.properties beside the classes
        private val settings = Properties().apply {
            // The file is loaded once, when the companion is first used; if settings.properties is
            // missing this throws, and then no setting can be read.
            ConfigHolder::class.java.getResourceAsStream("/settings.properties")!!.use { load(it) }
        }

        @JvmStatic
        fun getInstance() = instance

        @JvmStatic
        fun setting(key: String): String = settings.getProperty(key, "")
    }
}
