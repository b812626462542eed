/*
 * Builds the impression for the notification marketing-consent settings, passing both consent
 * flags as string properties; JvmName fixes the facade class name Java callers see.
 */
@file:JvmName("NotificationViewImpContentKt")

package com.kakao.rocket.tracker

/**
 * Id is always 0, and each flag is stored as its string form: marketing=true, promotion=false
 * gives "marketing" to "true" and "promotion" to "false".
 */
fun getNotificationMarketingViewImp(page: Page, marketing: Boolean, promotion: Boolean): NotificationViewImpContent =
    NotificationViewImpContent(
        id = 0,
        page = page,
        type = "notifications_profile",
        name = "알림_설정_마케팅수신동의_정보",
        customProps = mapOf("marketing" to marketing.toString(), "promotion" to promotion.toString())
    )
