package br.cdn.tv.br.stbnative

import org.junit.runner.Description
import org.junit.runner.notification.RunListener

/**
 * Surefire listener (pom.xml): a test class that has not ended after [SECONDS] ends its test JVM,
 * so a hang fails the run and surefire names the class under "Crashed tests". Surefire's own
 * forkedProcessTimeoutInSeconds sends the fork a kill that it does not carry out here.
 */
class ForkTimeout : RunListener() {
    override fun testRunStarted(description: Description) {
        // One watchdog for each test JVM, started as the run begins.
        Thread {
            Thread.sleep(SECONDS * 1000L)
            System.err.println("${description.displayName} did not end in $SECONDS s")
            // halt rather than exit skips shutdown hooks, which could themselves block on the
            // stuck test.
            Runtime.getRuntime().halt(1)
        }.apply { isDaemon = true }.start()
    }

    companion object {
        /** Well above the slowest class (about a minute alone, a few on a loaded machine). */
        const val SECONDS = 600
    }
}
