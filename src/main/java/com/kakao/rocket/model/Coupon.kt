/*
 * Holds one coupon record decoded from JSON through kotlinx serialization, with every field
 * defaulted so that missing keys still decode. The companion's parse turns an org.json object into
 * text and hands it to RocketJson for decoding. Computed properties and methods then read the
 * stored epoch-millisecond times, status code and win counts against the current clock to decide
 * whether entry is open or the coupon has expired. Its date properties wrap the same millisecond
 * values for display through displayFormat.
 */
package com.kakao.rocket.model

import android.annotation.SuppressLint
import com.kakao.rocket.chat.Author
import com.kakao.rocket.core.serialization.RocketJson
import com.kakao.rocket.coupon.data.CouponStatus
import com.kakao.rocket.message.sender.model.AttachmentListItem
import java.sql.Date
import java.text.SimpleDateFormat
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import org.json.JSONObject

/**
 * Fields marked JvmField are exposed to Java as plain fields, while the later unmarked ones are
 * reached through generated getters; the class also implements java.io.Serializable and
 * AttachmentListItem.
 */
@Serializable
data class Coupon(
    @JvmField
    @SerialName("id")
    val id: Long = 0L,
    @JvmField
    @SerialName("title")
    val title: String? = null,
    @JvmField
    @SerialName("content")
    val content: String? = null,
    @JvmField
    @SerialName("site_url")
    val siteUrl: String? = null,
    @JvmField
    @SerialName("profile_id")
    val profileId: Long = 0L,
    @JvmField
    @SerialName("entry_start_at")
    val entryStartAt: Long = 0L,
    @JvmField
    @SerialName("entry_end_at")
    val entryEndAt: Long = 0L,
    @JvmField
    @SerialName("entry_image")
    val entryImage: Image? = null,
    @JvmField
    @SerialName("win_image")
    val winImage: Image? = null,
    @JvmField
    @SerialName("used_start_at")
    val usedStartAt: Long = 0L,
    @JvmField
    @SerialName("used_end_at")
    val usedEndAt: Long = 0L,
    @JvmField
    @SerialName("online_flag")
    val onlineFlag: Boolean = false,
    @JvmField
    @SerialName("share_flag")
    val shareFlag: Boolean = false,
    @JvmField
    @SerialName("status_code")
    val statusCode: String = "done",
    @JvmField
    @SerialName("win_limit")
    val winLimit: Int? = 0,
    @JvmField
    @SerialName("win_percent")
    val winPercent: Double? = null,
    @JvmField
    @SerialName("permalink")
    val permalink: String? = null,
    @JvmField
    @SerialName("win_count") val winCount: Int = 0,
    @JvmField
    @SerialName("author")
    val author: Author? = null,
    @JvmField
    @SerialName("benefit_title")
    val benefitTitle: String? = null,
    @JvmField
    @SerialName("benefit_type")
    val benefitType: String = "discount",
    @JvmField
    @SerialName("benefit_type_text")
    val benefitTypeText: String? = null,
    @JvmField
    @SerialName("benefit_value")
    val benefitValue: String? = null,
    @JvmField
    @SerialName("benefit_value_text")
    val benefitValueText: String? = null,
    @JvmField
    @SerialName("remaining_win_count")
    val remainingWinCount: Int = 0,
    @JvmField
    @SerialName("modified_at")
    val modifiedAt: Long = 0L,
    @SerialName("serial_auto_flag")
    val serialAutoFlag: Boolean = false,
    @SerialName("use_alias_serial")
    val useAliasSerial: Boolean = false,
    @SerialName("use_serial_param")
    val useSerialParam: Boolean = false,
    @SerialName("is_same_used_end_at")
    val isSameUsedEndAt: Boolean = false,
    @SerialName("is_same_win_image")
    val isSameWinImage: Boolean = false,
    @SerialName("alias_serial")
    val aliasSerial: String? = null,
    @SerialName("entry_template_image_id")
    val entryTemplateImageId: Long? = null,
    @SerialName("entry_image_id")
    val entryImageId: Long? = null,
    @SerialName("win_image_id")
    val winImageId: Long = 0L,
    @SerialName("win_percent_custom_flag")
    val winPercentCustomFlag: Boolean = false,
    @SerialName("impression_flag")
    val impressionFlag: Boolean = false,
    @SerialName("entry_image_type")
    val entryImageType: String? = null,
    @SerialName("win_image_type")
    val winImageType: String? = null,
    @SerialName("custom_win_percent")
    val customWinPercent: Boolean = false,
    @SerialName("published_service_type")
    val publishedServiceType: String? = null,
    @SerialName("created_at")
    val createdAt: Long = 0L,
    @SerialName("creator_name")
    val creatorName: String? = null,
    @SerialName("modifier_name")
    val modifierName: String? = null,
    @SerialName("serial_file_id")
    val serialFileId: Long? = null,
    @SerialName("coupon_serial_file")
    val serialFile: CouponSerialFile? = null,
    @SerialName("dummyValue")
    val dummyValue: Int? = null
) : java.io.Serializable, AttachmentListItem {
    // With no author this yields 0 rather than null, so callers cannot tell a missing author from
    // an id of 0.
    val authorId: Long get() = author?.id ?: 0L
    // Each access builds a new java.sql.Date from the stored epoch milliseconds; the default of 0
    // gives the epoch itself.
    val entryEndDate: Date get() = Date(entryEndAt)
    val entryImageUrl: String? get() = entryImage?.url
    val entryStartDate: Date get() = Date(entryStartAt)
    val modifiedDate: Date get() = Date(modifiedAt)
    // Uses the thumbnail, not the full entry image url, and returns an empty string instead of
    // null when there is no entry image.
    override fun getPostItemImageUrl(): String = entryImage?.thumbUrl ?: ""
    val profileNickName: String get() = author?.nickname ?: ""
    val usedEndDate: Date get() = Date(usedEndAt)
    val winImageUrl: String?
        get() {
            return winImage?.url
        }

    // True only when publishedServiceType equals the companion's service-type constant; a null
    // type always gives false.
    fun allowImpressionKakaoMap(): Boolean {
        return publishedServiceType == kakaoMapPublishedServiceType
    }

    @SuppressLint("SimpleDateFormat")
    fun displayFormat(date: Date): String {
        return SimpleDateFormat("yyyy.MM.dd.").format(date)
    }

    fun isEntryAvailable(): Boolean {
        // Looks up the status code by name in CouponStatus and compares the result to its end
        // entry.
        val isEnd = CouponStatus.valueOf(statusCode) == CouponStatus.end
        // A null winLimit counts as 0, so entry is then never available. With winLimit 10 and
        // winCount 10, this is false.
        val hasWinCount = (winLimit ?: 0) > winCount
        // Both bounds are inclusive. The clock is read twice, so the two checks may see slightly
        // different times.
        val inTimeRange = this.entryStartAt <= System.currentTimeMillis() && this.entryEndAt >= System.currentTimeMillis()
        return !isEnd && hasWinCount && inTimeRange
    }

    fun isEntryExpired(): Boolean {
        // Compares only against entryEndAt and ignores the status code, unlike isExpired.
        return System.currentTimeMillis() > this.entryEndAt
    }

    fun isExpired(): Boolean {
        // Either condition is enough. With the default usedEndAt of 0, any current time is later,
        // so the coupon counts as expired.
        return "expired" == statusCode || System.currentTimeMillis() > this.usedEndAt
    }

    companion object {
        val kakaoMapPublishedServiceType = "mystore"

        fun parse(jsonObject: JSONObject): Coupon {
            // Round-trips through a string so the serializer, rather than org.json, maps each key
            // to its field.
            val str = jsonObject.toString()
            return RocketJson.get().decodeFromString(str)
        }
    }
}
