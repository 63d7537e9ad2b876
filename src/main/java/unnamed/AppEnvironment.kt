/*
 * Offers the product id from the app's settings file through one shared instance, and reads it
 * anew on every call.
 */
package unnamed

class AppEnvironment {
    class Config {
        fun getProductId(): String = ConfigHolder.setting("product_id")
    }

    fun getConfig() = Config()

    companion object {
        private val instance = AppEnvironment()

        fun getInstance() = instance
    }
}
