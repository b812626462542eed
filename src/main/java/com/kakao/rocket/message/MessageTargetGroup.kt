/*
 * Holds one target group linked to a message, with a flag marking it as excluded. It can be stored
 * through both Java serialization and kotlinx.serialization.
 */
package com.kakao.rocket.message

import com.kakao.rocket.model.TargetGroup
import java.io.Serializable
import kotlinx.serialization.Serializable as KSerializable

@KSerializable
class MessageTargetGroup @JvmOverloads constructor(
    var targetGroupId: Int,
    @JvmField var targetGroupName: String?,
    @JvmField var isExclude: Boolean = false) : Serializable {

    var messageId: Long? = null

    /**
     * A new TargetGroup is built from the current id and name on every read.
     */
    val targetGroup: TargetGroup
        get() = TargetGroup(targetGroupId, targetGroupName)

    companion object {
        private const val serialVersionUID = -542811532001574053L
    }
}
