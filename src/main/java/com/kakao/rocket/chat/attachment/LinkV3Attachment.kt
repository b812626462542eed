/*
 * Holds a version-3 link chat attachment that kotlinx.serialization decodes from JSON under short
 * keys or the longer names listed in JsonNames. checkToAddException validates the decoded fields
 * and appends a DataInvalidException to a caller-supplied list for each problem instead of
 * throwing, so one pass can report several faults.
 */
package com.kakao.rocket.chat.attachment

import android.text.TextUtils
import com.kakao.rocket.chat.attachment.linkv3.LinkObject
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonNames

@Serializable
class LinkV3Attachment(
        /*앱 아이디*/
        @SerialName("ai")
        @JsonNames("appid")
        val appId: String? = null,
        /*앱 이름*/
        @SerialName("an")
        @JsonNames("appname")
        val appName: String? = null,
        /*API 버전*/
        @SerialName("v")
        @JsonNames("apiver")
        val apiVersion: String? = null,
        /*템플릿 아이디*/
        @SerialName("ti")
        @JsonNames("templateid")
        val templateId: Long = 0,
        @SerialName("os")
        @JsonNames("objs")
        val linkObjects: List<LinkObject>? = null,
        /*app version*/
        @SerialName("av")
        @JsonNames("appver")
        val appVersion: String? = null,
        @SerialName("f")
        @JsonNames("forwardable")
        val isForwardable: Boolean = false,
) : Attachment() {

    override fun checkToAddException(exceptions: MutableList<DataInvalidException>?) {
        // Only the exact string "3.0" passes, so null or "3" is reported; when the list is null no
        // check records anything.
        if ("3.0" != this.apiVersion && exceptions != null) {
            exceptions.add(DataInvalidException(LinkV3Attachment::class.java, " apiVersion : $apiVersion"))
        }
        if (TextUtils.isEmpty(appId) && exceptions != null) {
            exceptions.add(DataInvalidException(LinkV3Attachment::class.java, "appId is empty"))
        }

        if (TextUtils.isEmpty(appName) && exceptions != null) {
            exceptions.add(DataInvalidException(LinkV3Attachment::class.java, "appName is empty"))
        }
        val linkObjects = this.linkObjects
        // A null or empty list adds one "linkObjects is empty" entry; otherwise each object's own
        // exceptionList is copied in, in list order.
        if (linkObjects != null && linkObjects.size > 0) {
            for (linkObject in linkObjects) {
                linkObject.exceptionList?.let {
                    exceptions?.addAll(it)
                }
            }
        } else {
            exceptions?.add(DataInvalidException(LinkV3Attachment::class.java, "linkObjects is empty"))
        }
    }

    companion object {
        private const val serialVersionUID: Long = -2187537016791118818L
    }
}
