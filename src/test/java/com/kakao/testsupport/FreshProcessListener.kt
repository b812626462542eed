package com.kakao.testsupport

import org.junit.runner.Description
import org.junit.runner.notification.RunListener

/**
 * Registered in the pom's surefire settings. Each test stands for a fresh process of the app, but one JVM runs them all,
 * and the crash handlers an app start installs on the JVM outlive its test: Crashlytics' (its app made once, in the
 * first test) waits up to 4 s for its own worker on every crash, holding a lock, so the failing service calls of later
 * tests (their OkHttp threads) and their main loopers queued behind it. Each test starts with the JVM's own handler.
 */
class FreshProcessListener : RunListener() {
    private val jvmHandler = Thread.getDefaultUncaughtExceptionHandler()

    override fun testFinished(description: Description) = Thread.setDefaultUncaughtExceptionHandler(jvmHandler)
}
