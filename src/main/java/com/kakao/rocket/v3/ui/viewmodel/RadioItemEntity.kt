/*
 * Immutable id and name with flags, unchecked and activated by default.
 */
package com.kakao.rocket.v3.ui.viewmodel

data class RadioItemEntity(
        val id: Long,
        val name: CharSequence,
        val isChecked: Boolean = false,
        val isActivated: Boolean = true
)
