/*
 * Holds one notice record that both kotlinx.serialization and Java serialization can write;
 * @JvmField turns each property into a plain Java field with no accessors.
 */
package com.kakao.rocket.model

import com.kakao.rocket.v4.data.serializer.JavaDateAsMillisSerializer
import kotlinx.serialization.Serializable
import java.util.Date

@Serializable
class Notice : java.io.Serializable {
    @JvmField
    var id: Int = 0

    @JvmField
    var os: OsType? = null

    @JvmField
    var lang: String? = null

    @JvmField
    var isPinned: Boolean = false

    @JvmField
    var title: String? = null

    @JvmField
    var content: String? = null

    @JvmField
    var adminUserId: Long = 0L

    /**
     * Each Date field is handled by JavaDateAsMillisSerializer under kotlinx.serialization.
     */
    @JvmField
    @Serializable(with = JavaDateAsMillisSerializer::class)
    var createdAt: Date? = null

    @JvmField
    @Serializable(with = JavaDateAsMillisSerializer::class)
    var updatedAt: Date? = null

    @JvmField
    @Serializable(with = JavaDateAsMillisSerializer::class)
    var deactivatedAt: Date? = null

    companion object {

        /**
         * A fixed value lets Java deserialization accept streams written before compatible class
         * changes.
         */
        private const val serialVersionUID = -3104919538441412477L
    }
}
