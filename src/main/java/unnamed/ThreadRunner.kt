/*
 * Runs blocks on a shared pool of two daemon threads, either at once or after a delay in
 * milliseconds.
 */
package unnamed

import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit

object ThreadRunner {
    /**
     * Daemon threads do not keep the process alive, and with only two threads a third block waits
     * until one of them is free.
     */
    private val executor = Executors.newScheduledThreadPool(2) { Thread(it).apply { isDaemon = true } }

    fun execute(block: () -> Unit) {
        executor.execute(block)
    }

    fun executeDelayed(block: () -> Unit, millis: Long) {
        executor.schedule(block, millis, TimeUnit.MILLISECONDS)
    }
}
