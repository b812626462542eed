/*
 * Extension functions that convert network DTOs into UI models. A notification DTO can become
 * either a Notification or an IntegratedNotification. Decorator lists and their types are mapped
 * element by element, and a paged response maps each item into a NotificationPagingState.
 */
package com.kakao.rocket.ui.model

import com.kakao.rocket.model.IntegratedNotificationDTO
import com.kakao.rocket.model.IntegratedNotificationNewCountDTO
import com.kakao.rocket.model.IntegratedNotificationResponseDTO
import com.kakao.rocket.model.NotificationDTO
import com.kakao.rocket.model.NotificationDecoratorDTO
import com.kakao.rocket.model.NotificationDecoratorTypeDTO

fun NotificationDTO.toNotificationModel(): Notification =
    Notification(
        id = id,
        isRead = isRead,
        thumbnail = thumbnail,
        profileThumbnail = profileThumbnail,
        scheme = scheme,
        text = text,
        profileName = profileName,
        desc = desc,
        contents = contents?.map { decoratorDTO ->
            decoratorDTO.toNotificationDecorator()
        },
        createdAt = createdAt,
        isHiddenProfile = isHiddenProfile
    )

/**
 * The landing URL comes from the mobile app field, and createdAt comes from getRegTime() rather
 * than from a raw field.
 */
fun IntegratedNotificationDTO.toNotificationModel(): IntegratedNotification =
    IntegratedNotification(
        notificationId = this.notificationId,
        categoryId = this.categoryId,
        iconUrl = this.iconUrl,
        landingUrl = this.mobileAppLandingUrl,
        fullText = this.fullText,
        title = this.title,
        createdAt = this.getRegTime(),
        isRead = this.isRead,
        msgType = this.msgType
    )

fun IntegratedNotificationNewCountDTO.toCountModel(): IntegratedNotificationCount =
    IntegratedNotificationCount(
        newCount = this.newCounts
    )


/**
 * Fills the integrated shape from a plain notification: the category is fixed at 0, the profile
 * thumbnail becomes the icon, null text or name become empty strings, and msgType is not passed.
 */
fun NotificationDTO.toIntegratedNotiModel(): IntegratedNotification =
    IntegratedNotification(
        notificationId = id,
        categoryId = 0,
        iconUrl = profileThumbnail,
        landingUrl = scheme,
        fullText = text ?: "",
        title = profileName ?: "",
        createdAt = createdAt,
        isRead = isRead
    )

/**
 * A null type stays null here rather than becoming UNKNOWN.
 */
fun NotificationDecoratorDTO.toNotificationDecorator(): NotificationDecorator =
    NotificationDecorator(
        type = t?.toNotificationDecoratorType(),
        value = v
    )

// DTO decorator type -> Domain model decorator type mapper
fun NotificationDecoratorTypeDTO.toNotificationDecoratorType(): NotificationDecoratorType =
    when (this) {
        // Any DTO type outside these seven falls to UNKNOWN, unlike parse in the enum, which falls
        // back to TEXT.
        NotificationDecoratorTypeDTO.TEXT -> NotificationDecoratorType.TEXT
        NotificationDecoratorTypeDTO.PROFILE -> NotificationDecoratorType.PROFILE
        NotificationDecoratorTypeDTO.MANAGER -> NotificationDecoratorType.MANAGER
        NotificationDecoratorTypeDTO.MEMBER -> NotificationDecoratorType.MEMBER
        NotificationDecoratorTypeDTO.USER -> NotificationDecoratorType.USER
        NotificationDecoratorTypeDTO.EM -> NotificationDecoratorType.EM
        NotificationDecoratorTypeDTO.DESC -> NotificationDecoratorType.DESC
        else -> NotificationDecoratorType.UNKNOWN
    }

/**
 * Page numbers are copied as they are, and the items keep the response order.
 */
fun IntegratedNotificationResponseDTO.toNotificationPagingState(): NotificationPagingState =
    NotificationPagingState(
        items = this.items.map { it.toNotificationModel() },
        currentPage = this.currentPage,
        totalPages = this.totalPages
    )
