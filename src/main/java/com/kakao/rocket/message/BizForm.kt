/*
 * Carries one serializable record for kotlinx.serialization, holding plain values with no logic of
 * its own.
 */
package com.kakao.rocket.message

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property is nullable and defaults to null, so a payload missing any key still decodes and
 * leaves that field null. SerialName maps snake_case keys onto camelCase properties,
 * channelProfileId keeps its camelCase key, and unannotated properties use their own names.
 * Date-time fields stay raw strings and are never parsed here.
 */
@Serializable
data class BizForm(
    @SerialName("apply_type")
    val applyType: String? = null,
    @SerialName("channelProfileId")
    val channelProfileId: Int? = null,
    @SerialName("channel_used")
    val channelUsed: Boolean? = null,
    @SerialName("complete_type")
    val completeType: String? = null,
    val contents: String? = null,
    val deleted: Boolean? = null,
    @SerialName("editing_phase")
    val editingPhase: String? = null,
    @SerialName("end_date_time_at")
    val endDateTimeAt: String? = null,
    @SerialName("flow_type")
    val flowType: String? = null,
    val id: Int? = null,
    @SerialName("img_url")
    val imgUrl: String? = null,
    @SerialName("owner_account_id")
    val ownerAccountId: Int? = null,
    @SerialName("owner_email")
    val ownerEmail: String? = null,
    @SerialName("privacy_scope_use")
    val privacyScopeUse: Boolean? = null,
    @SerialName("running_status")
    val runningStatus: String? = null,
    @SerialName("start_date_time_at")
    val startDateTimeAt: String? = null,
    val status: String? = null,
    val title: String? = null
)
