/*
 * Maps message status codes to their display strings and answers yes/no questions about what a
 * message in a given status allows. Each constant carries a label string resource and an
 * empty-list string resource. The companion helpers either look a constant up by its name or
 * ordinal, or test a possibly null status against fixed sets of constants.
 */
package com.kakao.rocket.message

import android.content.Context
import androidx.annotation.StringRes
import com.google.common.collect.Lists
import com.kakao.rocket.R
import kotlinx.serialization.Serializable

/**
 * Every constant, UNKNOWN included, uses the same empty-list resource, so only the label differs
 * between them.
 */
@Serializable
enum class MessageStatus(@field:StringRes var text: Int, @field:StringRes var emptyMessage: Int) {

    CS1(R.string.message_status_cs1,R.string.message_list_empty)/*임시저장*/
   ,CS2(R.string.message_status_cs2,R.string.message_list_empty)/*발송준비*/
   ,CS3(R.string.message_status_cs3,R.string.message_list_empty)/*발송중*/
   ,CS4(R.string.message_status_cs4,R.string.message_list_empty)/*발송중지*/
   ,CS5(R.string.message_status_cs5,R.string.message_list_empty)/*반복종료*/
   ,CS6(R.string.message_status_cs6,R.string.message_list_empty)/*차단됨*/
   ,CS7(R.string.message_status_cs7,R.string.message_list_empty)/*발송모두완료*/
   ,CS8(R.string.message_status_cs8,R.string.message_list_empty)/*기간만료*/
   ,CS9(R.string.message_status_cs9,R.string.message_list_empty)/*반복발송준비.*/
   ,CS10(R.string.message_status_cs10,R.string.message_list_empty)/*취소와 동일함.*/
   ,CS40(R.string.message_status_cs40,R.string.message_list_empty)/*발송실패*/
   ,CS98(R.string.message_status_cs98,R.string.message_list_empty)/*승인대기*/
   ,CS99(R.string.message_status_cs99,R.string.message_list_empty)/*반복발송완료*/

   ,UNKNOWN(R.string.message_status_unknown,R.string.message_list_empty)/*unknown*/
   ;

    /**
     * The label is resolved through the given context, so it follows that context's locale.
     */
    fun getName(context: Context): String {
        return context.getString(text)
    }

    companion object {
        @JvmStatic
        fun getText(tag: String): Int {
            // The match is an exact, case-sensitive name comparison. For example, "CS4" returns
            // CS4.text, while "cs4", an empty tag or an unlisted code returns UNKNOWN.text.
            for (s in MessageStatus.values()) {
                if (s.name == tag) return s.text
            } //end for
            return UNKNOWN.text
        }

        /**
         * This falls back the same way as getText, but since all constants share one empty
         * message, the result is the same resource for any tag.
         */
        fun getEmptyMessage(tag: String): Int {
            for (s in MessageStatus.values()) {
                if (s.name == tag) return s.emptyMessage
            } //end for
            return UNKNOWN.emptyMessage
        }

        /**
         * 복사 가능 여부를 판별함
         */
        fun isAbleToCopy(status: MessageStatus?): Boolean {
            // A null status is not in the set, so it counts as copyable.
            return !setOf(CS1, CS2, CS4).contains(status)
        }

        /**
         * 임시저장 여부를 판별함.
         */
        fun isSaved(status: MessageStatus?): Boolean {
            return status == CS1
        }

        /**
         * 발송전상태에서 수정가능한지 여부 판별
         */
        fun isEditable(status: MessageStatus?): Boolean {
            val isEditable = arrayOf<MessageStatus?>(CS1, CS4)
            // A null status, or any status other than CS1 and CS4, returns false.
            return Lists.newArrayList(*isEditable).contains(status)
        }

        /**
         * 블랙리스트 여부 판별
         */
        fun isBlocked(status: MessageStatus?): Boolean {
            return status == CS6
        }

        /**
         * 발송 성공여부 판별
         */
        fun isComplete(status: MessageStatus?): Boolean {
            return status == CS7
        }

        /**
         * 만료 여부 판별
         */
        fun isExpired(status: MessageStatus?): Boolean {
            return status == CS8
        }

        /**
         * 발송 실패 여부 판별
         */
        fun isFailed(status: MessageStatus?): Boolean {
            return status == CS40
        }

        /**
         * 발송 중지 여부 판별
         */
        fun isStopped(status: MessageStatus?): Boolean {
            return status == CS4
        }

        /**
         * 발송 중지 가능 여부 판별
         */
        fun isStoppable(status: MessageStatus?): Boolean {
            // Only CS2 and CS3 can be stopped; null returns false.
            return listOf(CS2, CS3).contains(status)
        }

        /**
         * ordinal 값으로 상태를 찾음
         *
         * @param index 찾을 상태의 ordinal
         * @return 해당 상태, 없으면 NoSuchElementException
         */
        fun withIndex(index: Int): MessageStatus {
            // Ordinals follow declaration order, not the number in the name. Index 9 is CS10, 10
            // is CS40 and 13 is UNKNOWN; 14 or a negative index throws.
            return values().first { it.ordinal == index }
        }
    }
}
