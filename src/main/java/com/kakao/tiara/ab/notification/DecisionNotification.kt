/*
 * Carries the user id and variation of one decision event.
 */
package com.kakao.tiara.ab.notification

import com.kakao.tiara.ab.config.Variation

data class DecisionNotification(val userId: String, val variation: Variation)
