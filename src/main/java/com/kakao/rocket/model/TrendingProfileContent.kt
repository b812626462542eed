/*
 * Dashboard entry for a trending profile; every field has a default, so an instance can be built
 * with no arguments.
 */
package com.kakao.rocket.model

data class TrendingProfileContent(
        val sort: Int = 0,
        val category: String? = null,
        val profileImageUrl: String? = null,
        val profileId: String? = null,
        val channelName: String? = null,
        val androidUrl: String? = null,
        val iosUrl: String? = null) : DashBoardContent()
