/*
 * Describes one tag row by its id, display name and checked state.
 */
package com.kakao.rocket.ui.fragment

data class MessageTemplateTagEntity(val id: Long, val name: String, val isChecked: Boolean) {
    companion object {
        const val ID_ALL = -1L
    }
}
