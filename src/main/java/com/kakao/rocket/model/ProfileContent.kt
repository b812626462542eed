/*
 * Dashboard entry with sort value, title, image URL and per-platform links.
 */
package com.kakao.rocket.model

data class ProfileContent(
    val sort: Int = 0,
    val title: String? = null,
    val imageUrl: String? = null,
    val iosUrl: String? = null,
    val androidUrl: String? = null,
) : DashBoardContent()
