/*
 * A serializable attachment holding text-file fields and optional scrap data, whose validation
 * records a DataInvalidException when neither a url nor valid scrap data is present.
 */
package com.kakao.rocket.chat.attachment

import android.text.TextUtils
import com.kakao.rocket.chat.ScrapData
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class TextAttachment : Attachment() {
    var path: String? = null
    @SerialName("k")
    var token: String? = null
    var cs: String? = null
    @SerialName("s")
    var size: String? = null
    var url: String? = null
    var scrapData: ScrapData? = null
    var scrapDone: Boolean? = false

    /**
     * Adds an exception only when url is null or empty and scrapData is null or invalid; a null
     * list records nothing.
     */
    override fun checkToAddException(exceptions: MutableList<DataInvalidException>?) {
        if (TextUtils.isEmpty(url)) {
            if (scrapData == null || !(scrapData!!.isValid())) {
                exceptions?.add(DataInvalidException(TextAttachment::class.java, "url is empty"))
            }
        }
    }

    companion object {
        private const val serialVersionUID = 2679191497562999521L
    }

}
