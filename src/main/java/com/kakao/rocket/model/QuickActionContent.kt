/*
 * Holds one quick action's display data as a kind of DashBoardContent, with colors and URLs kept
 * as unparsed strings.
 */
package com.kakao.rocket.model

/**
 * Every property has a default, so a bare constructor call yields an empty item.
 */
data class QuickActionContent(
        val sort: Int = 0,
        val lottieFileUrl: String? = null,
        val imageUrl: String? = null,
        val bgStartColor: String? = null,
        val bgEndColor: String? = null,
        val title: String = "",
        val subTitle: String = "",
        val subTitleColor: String = "",
        val image: Image? = null,
        val iosUrl: String? = null,
        val androidUrl: String? = null
) : DashBoardContent()
