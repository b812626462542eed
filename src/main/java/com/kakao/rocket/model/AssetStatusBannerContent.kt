/*
 * Defines a DashBoardContent entry for an asset status banner. It holds a ChannelStatus, an
 * IntegratedReviewStatus and a raw status string, plus banner text and colors given as strings. It
 * also holds separate iOS and Android links, a call-to-action button and tooltip details that
 * apply when hasToolTip is set.
 */
package com.kakao.rocket.model

import com.kakao.rocket.feature.mystore.core.IntegratedReviewStatus

/**
 * Every field has a default, so callers set only what they know; the generated equals and copy
 * cover all twenty constructor fields.
 */
data class AssetStatusBannerContent(
        val sort: Int = 0,
        val status: ChannelStatus? = null,
        val reviewStatus: IntegratedReviewStatus? = null,
        val rawStatus: String? = null,
        val title: String? = null,
        val titleColor: String? = null,
        val bgColor: String? = null,
        val borderColor: String? = null,
        val iconUrl: String? = null,
        val iosUrl: String? = null,
        val androidUrl: String? = null,
        val ctaButtonLabel: String? = null,
        val ctaButtonUrl: String? = null,
        val ctaButtonBgColor: String? = null,
        val hasToolTip: Boolean = false,
        val toolTipTitle: String? = null,
        val toolTipDescription: String? = null,
        val toolTipContents: List<String>? = null,
        val toolTipLinkLabel: String? = null,
        val toolTipLinkUrl: String? = null
) : DashBoardContent()
