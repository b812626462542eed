/*
 * Describes one home-screen row: its type, the items it shows, and an optional callback for each
 * item.
 */
package com.kakao.rocket.ui.fragment

data class MessageHomeRowItemEntity<T>(val type: RowType, val data: List<T>, val onItemClick: ((T) -> Unit)? = null) {
    enum class RowType {
        TagHeader, Tags, Templates, Latest;

        fun isNotTemplates() = this != Templates
    }
}
