/*
 * Holds a message's targeting and sending options and turns them into display text. Each getter
 * reads the flags and target fields and returns a fixed label, with a fallback when nothing is
 * set. isTargtOn reports whether any device, age, gender or country target is present. The class
 * can be serialized both through kotlinx.serialization and through Java Serializable, which is why
 * it also declares serialVersionUID.
 */
package com.kakao.rocket.message

import com.google.gson.annotations.Expose
import com.kakao.rocket.message.sender.model.AgeBand
import com.kakao.rocket.util.Strings
import org.apache.commons.lang3.StringUtils
import java.io.Serializable

@kotlinx.serialization.Serializable
class MessageOption : Serializable {
    var adultFlag : Boolean = false
    var freeCount : Int = 0
    var maxAddCount : Int = 0
    @Expose
    var nightFlag: Boolean? = null
    var noPushFlag : Boolean = false
    @Expose
    var retryFlag: Boolean? = null
    var sendSlowFlag : Boolean = false
    var targetAge : String? = null
    @JvmField
    var targetCountry : TargetCountry? = null
    var targetGender : String? = null
    var totalCount : Int = 0
    var messageId = ""
    var deviceId: Int? = 0
    var hasAdAgeTarget: Boolean? = null
    var freeSendingCount: Int? = null
    /**
     * The purchase-history target of a pay-order message; null when the message has none.
     */
    var targetPayOrder: String? = null

    /**
     * A null or unlisted deviceId falls to the else label, so only 0, 1 and 2 get named device
     * types.
     */
    fun getDeviceType(): String? =
            when {
                deviceId == 0 -> "전체"
                deviceId == 1 -> "iOS"
                deviceId == 2 -> "안드로이드"
                else -> "기타"
            }

    fun getPushSetting() : String? =
            if (noPushFlag) {
               "보내지 않기"
            } else {
                "보내기"
            }

    fun getSendSlowSetting() : String? =
            if (sendSlowFlag) {
                "설정함"
            } else {
                "설정안함"
            }

    fun getTargetAgeDesc() : String? =
            when {
                // A null or blank age reads as the "all" label, which also lets the non-null
                // assertion below go through.
                Strings.isBlankOrNull(targetAge) -> "전체"
                else -> {
                    var targetAgeTemp : String = targetAge !!
                    // The AgeBand.sixtyFive value is swapped for its 65-and-over text before the
                    // suffixes are added, so that band never gets a bare age suffix.
                    if (targetAgeTemp.contains(AgeBand.sixtyFive.valueForMessage)) {
                        targetAgeTemp = targetAgeTemp.replace(AgeBand.sixtyFive.valueForMessage, "65세 이상")
                    }

                    if (targetAgeTemp.contains(",")) {
                        // Example: "20,30" becomes "20세, 30" here, and the check below adds the
                        // final suffix, giving "20세, 30세".
                        var targetAgeTxt = targetAgeTemp.replace(Regex(","), "세, ")
                        if (Character.isDigit(targetAgeTxt[targetAgeTxt.lastIndex])) {
                            targetAgeTxt += "세"
                        }
                        targetAgeTxt
                    } else {
                        // A single age such as "40" becomes "40세"; text that does not end in a
                        // digit is left as it is.
                        if (Character.isDigit(targetAgeTemp[targetAgeTemp.lastIndex])) {
                            targetAgeTemp += "세"
                        }
                        targetAgeTemp
                    }
                }
            }

    /**
     * The gender match ignores case, so "m" and "M" both read as male; null or any other code
     * reads as all.
     */
    fun getTargetGenderDesc() : String? =
            when {
                "M".equals(targetGender, true) -> "남성"
                "F".equals(targetGender, true) -> "여성"
                else -> "전체"
            }

    fun isTargtOn(): Boolean {
        // Elvis binds tighter than !=, so a null deviceId counts as 0 and adds no target. A
        // country target counts only when its isEmpty is false, so a null country or a null
        // isEmpty counts as off.
        return (deviceId != null && deviceId ?: 0 != 0) || StringUtils.isNotBlank(targetAge) || StringUtils.isNotBlank(targetGender) ||
                targetCountry?.isEmpty?.not() ?: false
    }

    /**
     * The purchase-history targets a message can carry. UP_ALL targets every purchaser and so has
     * no period; an unrecognised target reads as UNKNOWN, which counts as no pay order.
     */
    enum class PayOrderTargetInfo(@JvmField val targetString: String?, @JvmField val periodString: String?) {
        UNKNOWN(null, null),
        UP_ALL(null, null);

        fun getTargetString(): String? = targetString

        fun getPeriodString(): String? = periodString

        companion object {
            /**
             * Names are matched without regard to case, so "up_all" gives UP_ALL, and any other
             * string gives UNKNOWN instead of throwing.
             */
            fun getPayOrderTarget(target: String): PayOrderTargetInfo =
                entries.firstOrNull { it.name.equals(target, ignoreCase = true) } ?: UNKNOWN
        }
    }

    companion object {
        private const val serialVersionUID = -8982208424714805467L
    }
}
