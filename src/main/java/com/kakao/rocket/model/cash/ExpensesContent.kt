/*
 * Holds one cash ledger entry decoded with kotlinx.serialization: deposit, adjustment, refund and
 * spend amounts in cash and free cash, plus profile, type and sales-reporting data. Derived
 * properties sort the entry by its trimmed sales reporting key and decide whether it can be
 * selected. messageId, isMessageOwner, isOwnChannel and isManagedProfile are var, so they can be
 * set after decoding, and isSelectableExpense reads the first three.
 */
package com.kakao.rocket.model.cash

import androidx.annotation.StringRes
import com.kakao.rocket.R
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonNames

/**
 * Decoding accepts is_own_channel or isOwnChannel, and sales_reporting_key or salesReportingKey,
 * when the Json instance allows alternative names; encoding always writes the snake-case names.
 */
@Serializable
class ExpensesContent(
    val depositId: Int = 0,
    val dt: Long = 0,
    val encodedProfileId: String? = null,
    val journalingType: String? = null,
    val profileName: String? = null,
    val type: Type? = null,
    val title: String? = null,
    @Serializable(NumberSerializer::class) val depositAdjustCashAmount: Number = 0.0,
    @Serializable(NumberSerializer::class) val depositAdjustFreeCashAmount: Number = 0.0,
    @Serializable(NumberSerializer::class) val depositCashAmount: Number = 0.0,
    @Serializable(NumberSerializer::class) val depositFreeCashAmount: Number = 0.0,
    @Serializable(NumberSerializer::class) val refundCashAmount: Number = 0.0,
    @Serializable(NumberSerializer::class) val refundFreeCashAmount: Number = 0.0,
    @Serializable(NumberSerializer::class) val spendCashAmount: Number = 0.0,
    @Serializable(NumberSerializer::class) val spendFreeCashAmount: Number = 0.0,
    var messageId : Int = 0,
    var isMessageOwner : Boolean = false,
    @SerialName("is_own_channel") @JsonNames("isOwnChannel") var isOwnChannel : Boolean = false,
    var isManagedProfile : Boolean = false,
    val dataType: DataType? = null,
    @Serializable(NumberSerializer::class) val increaseAmount: Number = 0.0,
    @Serializable(NumberSerializer::class) val decreaseAmount: Number = 0.0,
    @SerialName("sales_reporting_key") @JsonNames("salesReportingKey") val salesReportingKey: String? = null,
    val salesReportingName: String? = null,
    @SerialName("sales_reporting_id") val salesReportingId: String? = null,
    @SerialName("ad_info_uuid") val adInfoUuid: String? = null
) : java.io.Serializable {
    @Serializable
    enum class Type(@StringRes val titleResId: Int) {
        @SerialName("message") Message(R.string.expenses_content_message_type),
        @SerialName("revision") Revision(R.string.expenses_content_revision_type)

    }

    @Serializable
    enum class DataType {
        @SerialName("increase") Increase,
        @SerialName("decrease") Decrease
    }

    companion object {
        /**
         * The class also implements java.io.Serializable, so changing this value stops instances
         * serialized earlier from being read back.
         */
        private const val serialVersionUID = 4752735798834265449L
        private const val MAP_AD_SALES_REPORTING_KEY = "SMB_POI"
        private const val BIZ_MEMBERSHIP_SALES_REPORTING_KEY = "SMB_BIZMEMBERSHIP"
    }

    // Whitespace-only ids become null, and " ab " yields "ab".
    val encodedProfileIdForUrl: String?
        get() = encodedProfileId?.trim()?.takeIf { it.isNotEmpty() }

    val salesReportingType: SalesReportingType
        get() = when (salesReportingKey?.trim()) {
            BIZ_MEMBERSHIP_SALES_REPORTING_KEY -> SalesReportingType.BizMembership
            MAP_AD_SALES_REPORTING_KEY -> SalesReportingType.MapAd
            null, "" -> SalesReportingType.Message
            else -> SalesReportingType.Unknown
        }

    val isBizMembershipExpense: Boolean
        get() = salesReportingType == SalesReportingType.BizMembership

    val isMapAdExpense: Boolean
        get() = salesReportingType == SalesReportingType.MapAd

    // When messageId stays at its default of 0, an entry with no key is still not a message
    // expense.
    val isMessageExpense: Boolean
        get() = salesReportingType == SalesReportingType.Message && messageId > 0

    // A message expense is selectable only if the message is owned; every other type, Unknown
    // included, falls back to isOwnChannel.
    val isSelectableExpense: Boolean
        get() = if (isMessageExpense) isMessageOwner
                else isOwnChannel

    enum class SalesReportingType { Message, MapAd, BizMembership, Unknown }
}
