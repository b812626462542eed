/*
 * Pushes build flavor and git info to Firebase Crashlytics as custom keys, so later crash reports
 * carry both values.
 */
package com.kakao.rocket.util

import com.google.firebase.Firebase
import com.google.firebase.crashlytics.crashlytics

/**
 * firebase crashlytics event
 */
object CrashlyticsReporter {

  data class CustomData(
    val buildFlavor: String,
    val gitInfo: String
  ) {
    /**
     * firebase crashlytics custom data
     */
    fun buildCustomData(): Map<String, String> = mapOf(
      "buildFlavor" to buildFlavor,
      "gitInfo" to gitInfo
    )
  }

  /**
   * Call this after Firebase is set up; setting the same key again overwrites its value.
   */
  fun init(customData: CustomData) {
    customData.buildCustomData().forEach { (key, value) ->
      Firebase.crashlytics.setCustomKey(key, value)
    }
  }
}
