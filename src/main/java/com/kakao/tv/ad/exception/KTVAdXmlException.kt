/*
 * Wraps a failed response by keeping its status code and parsing the body with XmlParser during
 * construction into an optional ErrorModel, which the two getters read with fallbacks.
 */
package com.kakao.tv.ad.exception

import com.kakao.tv.ad.model.ErrorModel
import com.kakao.tv.ad.parser.XmlParser

class KTVAdXmlException(statusCode: Int, bodyString: String) : KTVAdException() {

    val responseCode: Int = statusCode
    val errorModel: ErrorModel?

    init {
        val parser = XmlParser(bodyString)
        errorModel = parser.parse()
    }

    /**
     * Returns "UnknownError" whenever this chain yields null, for example when XmlParser produced
     * no model.
     */
    fun getErrorCode() : String {
        return errorModel?.errorCode ?: "UnknownError"
    }

    fun getErrorMessage() : String {
        return errorModel?.message ?: ""
    }

    companion object {
        private const val serialVersionUID = 6545586814063462705L
    }
}
