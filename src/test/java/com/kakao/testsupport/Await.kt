@file:JvmName("Await")

package com.kakao.testsupport

// The one wait of the tests for what other threads bring (a server's answer, the IO queue, a player's loader, a worker).

/**
 * Runs the main looper until [check] holds, giving the other threads real time between its turns; each turn lets the
 * looper's clock go on by [stepMillis] (0: it stands, only what is due runs). Fails after 15 s of real time (a cold
 * first start of the app or first service call of a run takes seconds), naming [what] was awaited and what [state]
 * reads then.
 */
@JvmOverloads
internal fun awaitUntil(what: String, stepMillis: Long = 50, state: (() -> Any?)? = null, check: () -> Boolean) {
    val deadline = System.nanoTime() + 15_000_000_000
    while (!check()) {
        if (System.nanoTime() - deadline > 0) throw AssertionError("waited 15 s for $what" + (state?.let { "; ${it()}" } ?: ""))
        Thread.sleep(10)
        idle(stepMillis)
    }
}

/** Awaits, as [awaitUntil], a value from [find] and returns it. */
internal fun <T : Any> awaitNotNull(what: String, stepMillis: Long = 50, state: (() -> Any?)? = null, find: () -> T?): T {
    var found: T? = null
    awaitUntil(what, stepMillis, state) { find().also { found = it } != null }
    return found!!
}
