/*
 * Holds one dashboard entry as an immutable value: sort order, display text and icon, per-platform
 * links, optional tooltip content and two flags. Every property has a default, so an instance can
 * be built from any subset of named arguments.
 */
package com.kakao.rocket.model

/**
 * As a data class, equals, hashCode, copy and toString use all fifteen constructor properties, and
 * it can be passed wherever a DashBoardContent is expected.
 */
data class SimpleContent(val sort: Int = 0,
                         val type: String? = null,
                         val title: String? = null,
                         val iconUrl: String? = null,
                         val description: String? = null,
                         val androidUrl: String? = null,
                         val iosUrl: String? = null,
                         val hasToolTip: Boolean = false,
                         val toolTipTitle: String? = null,
                         val toolTipDescription: String? = null,
                         val toolTipContents: List<String>? = null,
                         val toolTipLinkLabel: String? = null,
                         val toolTipLinkUrl: String? = null,
                         val descriptionTextColor: String? = null,
                         val isWithdraw: Boolean = false) : DashBoardContent()
