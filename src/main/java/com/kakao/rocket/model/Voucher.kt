/*
 * Gift voucher holding an id and an optional expiry date, usable through both kotlinx and Java
 * serialization and as an attachment list item.
 */
package com.kakao.rocket.model

import com.kakao.rocket.message.sender.model.AttachmentListItem
import com.kakao.rocket.v4.data.serializer.JavaDateAsMillisSerializer
import java.io.Serializable
import java.util.Date

@kotlinx.serialization.Serializable
data class Voucher(/*
     * 선물 ID
     */
    @JvmField var id: Int = 0,
    /*
     * 선물 만료 일시
     */
    @JvmField @kotlinx.serialization.Serializable(JavaDateAsMillisSerializer::class) var expiredAt: Date? = null) : Serializable,
    AttachmentListItem {
    /**
     * Always returns an empty string, so the voucher offers no image URL.
     */
    override fun getPostItemImageUrl(): String {
        return ""
    }

    companion object {
        /**
         * Fixed version ID keeps stored Java-serialized vouchers readable after compatible
         * changes.
         */
        private const val serialVersionUID: Long = 5589670167182637123L
    }
}
