/*
 * Describes one displayable element of a link attachment. It can be stored with Java serialization
 * or with kotlinx.serialization, which writes short keys such as "t" and "u" and also accepts the
 * longer names listed in JsonNames when decoding. Fields can only be set inside the class, and
 * validation adds problems to a list supplied by the caller instead of throwing.
 */
package com.kakao.rocket.chat.attachment.linkv3

import com.kakao.rocket.chat.attachment.DataInvalidException
import com.kakao.rocket.chat.attachment.DataValidCheck
import java.io.Serializable
import kotlinx.serialization.SerialName
import kotlinx.serialization.json.JsonNames
import kotlinx.serialization.Serializable as KSerializable
import org.apache.commons.lang3.StringUtils

@KSerializable
class LinkObject : DataValidCheck(), Serializable {
    companion object {
        private const val serialVersionUID = -8336223965365447461L
    }

    /**
     * Object Type
     */
    @SerialName("t")
    @JsonNames("objtype")
    var type: ObjType? = null
        private set

    @SerialName("m")
    @JsonNames("text")
    var text: String? = null
        private set

    /**
     * Image Url
     */
    @SerialName("u")
    @JsonNames("src", "icon", "last")
    var url: String? = null
        private set

    /**
     * Image Width
     */
    @SerialName("w")
    @JsonNames("width")
    var width = 0
        /**
         * Stays 0 unless decoded, and 0 fails the IMAGE check below.
         */
        private set

    /**
     * Image Height
     */
    @SerialName("h")
    @JsonNames("height")
    var height = 0
        private set

    @SerialName("a")
    @JsonNames("action")
    var action: LinkAction? = null
        private set

    /**
     * 해당 Object가 표시될 공간
     */
    @SerialName("r")
    @JsonNames("displaytype")
    val displayType = To.BOTH

    @KSerializable
    enum class ObjType {
        TEXT, BUTTON, LINK, IMAGE
    }

    @KSerializable
    enum class To {
        BOTH, SENDER, RECEIVER
    }

    /**
     * The checks depend on type. TEXT needs text, BUTTON copies the action's exceptions, and LINK
     * does both. A null action adds nothing, and a null list makes every check a no-op.
     */
    override fun checkToAddException(exceptions: MutableList<DataInvalidException>?) {
        when (type) {
            ObjType.TEXT -> if (StringUtils.isEmpty(text)) exceptions?.add(DataInvalidException(LinkObject::class.java, "type : $type, text is empty"))
            ObjType.BUTTON -> action?.exceptionList?.let { exceptions?.addAll(it) }
            ObjType.LINK -> {
                action?.exceptionList?.let { exceptions?.addAll(it) }
                if (StringUtils.isEmpty(text)) exceptions?.add(DataInvalidException(LinkObject::class.java, "type : $type, text is empty"))
            }
            // For example, url "a.png" with width 100 and height 0 adds one exception, because
            // height is not positive.
            ObjType.IMAGE -> if (StringUtils.isEmpty(url) || width <= 0 || height <= 0) exceptions?.add(DataInvalidException(LinkObject::class.java, "type : $type, url : $url, width : $width, height : $height"))
            else -> exceptions?.add(DataInvalidException(LinkObject::class.java, "Type is Unknown"))
        }
    }
}
