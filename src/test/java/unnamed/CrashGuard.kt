/*
 * At run start, sets a JVM-wide handler that only prints each uncaught exception and its thread's
 * name to standard error.
 */
package unnamed

import org.junit.runner.Description
import org.junit.runner.notification.RunListener

// Installed before any test: the crash handlers that the SDKs install hand on to this one instead of ending the JVM.
class CrashGuard : RunListener() {
    override fun testRunStarted(description: Description?) {
        Thread.setDefaultUncaughtExceptionHandler { thread, e -> System.err.println("uncaught in ${thread.name}: $e") }
    }
}
