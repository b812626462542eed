/*
 * Holds the profile, store, review and home-card data shown for a channel manager, decoded with
 * kotlinx.serialization. Every property has a default, so a payload that omits a key still
 * decodes, with an empty object, null or NONE in its place.
 */
package com.kakao.rocket.channelmanagement.model

import com.kakao.rocket.chat.PfProfileConsult
import com.kakao.rocket.feature.mystore.core.IntegratedReviewStatus
import com.kakao.rocket.model.HomeTab
import com.kakao.rocket.model.Manager
import com.kakao.rocket.model.Profile
import com.kakao.rocket.model.ProfileSetup
import com.kakao.rocket.model.ServiceConnectionStatus
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The "mystore" key fills myStore. The other properties use their Kotlin names as keys.
 */
@Serializable
data class ManagerAppsInformation (
    val profile: Profile = Profile(),
    val serviceConnectionStatuses: List<ServiceConnectionStatus>? = null,
    val profileSetup: ProfileSetup = ProfileSetup(),
    val profileConsult: PfProfileConsult? = null,
    val manager: Manager = Manager(),
    @SerialName("mystore") val myStore: StoreInfo? = null,
    val mystoreRegistrationLink: String? = null,
    val integratedReviewStatus: IntegratedReviewStatus = IntegratedReviewStatus.NONE,
    val integrationReviewStatusRemainDay: Int? = null,
    val integratedReviewLink: String? = null,
    val profileHomeCards: List<HomeTab>? = null,
)
