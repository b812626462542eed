/*
 * Carries an application lifecycle status together with an optional message string.
 */
package com.kakao.rocket.event

class ApplicationEvent(@JvmField val status: Status, message: String?) {
    enum class Status {
        MigrationStart, InitializeComplete, InitializeFailure, Logout
    }
    @JvmField
    val message = message
}
