/*
 * Holds a target group's identity, description, timestamps, validity and sync flags, and user
 * counts, and can be written by both kotlinx.serialization and Java serialization. Its id and name
 * are copied into MessageTargetGroup objects for messaging.
 */
package com.kakao.rocket.model

import com.kakao.rocket.message.MessageTargetGroup
import com.kakao.rocket.v4.data.serializer.JavaDateAsMillisSerializer
import java.io.Serializable
import java.util.Date

@kotlinx.serialization.Serializable
class TargetGroup(
    @JvmField var id: Int = 0,
    @JvmField var name: String? = null,
    @JvmField var profileId: Int = 0,
    @JvmField var description: String? = null,
    @kotlinx.serialization.Serializable(with = JavaDateAsMillisSerializer::class)
    @JvmField var createdAt: Date? = null,
    @kotlinx.serialization.Serializable(with = JavaDateAsMillisSerializer::class)
    @JvmField var updatedAt: Date? = null,
    @JvmField var isValid: Boolean = false,
    @JvmField var isSync: Boolean = false,
    @JvmField var userCount: Int = 0,
    @JvmField var sendableUserCount: Int = 0
) : Serializable {

    /**
     * Builds a new MessageTargetGroup on every read, from id and name only, with no exclude flag
     * passed.
     */
    val messageTargetGroup: MessageTargetGroup
        get() = MessageTargetGroup(id, name)

    /**
     * Same, but passes isExclude through.
     */
    fun getMessageTargetGroup(isExclude: Boolean): MessageTargetGroup {
        return MessageTargetGroup(id, name, isExclude)
    }

    companion object {
        private const val serialVersionUID = -4770561087224038659L
    }
}
