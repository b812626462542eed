/*
 * Banner display and link data; only bgColor and titleColor must be passed explicitly.
 */
package com.kakao.rocket.model

data class BannerContent(
    val sort: Int = 0,
    val title: String? = null,
    val bgColor: String?,
    val titleColor: String?,
    val imageUrl: String? = null,
    val id: Long = 0,
    val iosUrl: String? = null,
    val androidUrl: String? = null
) : DashBoardContent()
