/*
 * Models a link action read from JSON under short keys, with the longer names also accepted, and
 * checks it according to its action type. Problems are appended to a list the caller supplies
 * rather than thrown. Web-like types need a non-empty url. APP needs at least one action info and
 * also takes on each info's own errors. Setters are private, so values are only set from inside
 * the class or during deserialization.
 */
package com.kakao.rocket.chat.attachment.linkv3

import com.kakao.rocket.chat.attachment.DataInvalidException
import com.kakao.rocket.chat.attachment.DataValidCheck
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonNames
import org.apache.commons.lang3.StringUtils

@Serializable
class LinkAction : DataValidCheck(), java.io.Serializable {

    // The extended type, when present, takes precedence over the base type
    @SerialName("at")
    @JsonNames("type")
    var type: Type? = null
        get() {
            // For example, at APP with xat WEB reads as WEB, so validation then requires a url
            // instead of action infos.
            return extendedType ?: field
        }
        private set

    @SerialName("xat")
    @JsonNames("extendedtype")
    var extendedType: Type? = null
        private set

    @SerialName("au")
    @JsonNames("url")
    var url: String? = null
        private set

    @SerialName("ai")
    @JsonNames("actioninfo")
    var linkActionInfos: List<LinkActionInfo>? = null
        private set

    @SerialName("aa")
    @JsonNames("auth")
    var auth: String? = null
        private set

    @SerialName("am")
    @JsonNames("dialogMsg")
    var dialogMsg: String? = null
        private set

    /**
     * A null list turns every check into a no-op, and a null type (both keys absent) falls to the
     * else branch.
     */
    override fun checkToAddException(exceptions: MutableList<DataInvalidException>?) {
        when (type) {
            Type.WEB, Type.INWEB, Type.DIALOG, Type.PAGE -> {
                if (StringUtils.isEmpty(url)) {
                    exceptions?.add(DataInvalidException(LinkAction::class.java, "type : $type, url is empty"))
                }
            }
            Type.APP -> {
                if (linkActionInfos.isNullOrEmpty()) {
                    exceptions?.add(DataInvalidException(LinkAction::class.java, "type : $type, linkActionInfos is empty"))
                } else {
                    // Errors from each info are appended in order, and an info whose list is null
                    // adds nothing.
                    linkActionInfos?.forEach { info ->
                        info.exceptionList?.let { exceptions?.addAll(it) }
                    }
                }
            }
            else -> exceptions?.add(DataInvalidException(LinkAction::class.java, "Type is Unknown"))
        }
    }

    @Serializable
    enum class Type {
        APP,
        WEB,
        DIALOG,
        PAGE,
        INWEB,
    }

    companion object {
        /**
         * A fixed serialVersionUID keeps Java-serialized instances readable after compatible class
         * changes.
         */
        private const val serialVersionUID = -8632126511630458742L
    }

}
