/*
 * Carries only a profile id, so data class equality compares that id.
 */
package com.kakao.rocket.v3.ui.viewmodel

data class ProfileAwakenEvent(val profileId: Long)
