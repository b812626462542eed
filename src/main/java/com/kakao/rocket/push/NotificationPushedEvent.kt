/*
 * Carries a single read-only message string as an event payload.
 */
package com.kakao.rocket.push

class NotificationPushedEvent(val message: String)
