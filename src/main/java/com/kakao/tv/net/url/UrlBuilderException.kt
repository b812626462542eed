/*
 * Unchecked exception UrlBuilder throws for a missing host or an invalid URL.
 */
package com.kakao.tv.net.url

class UrlBuilderException : RuntimeException {

    constructor(errMsg: String) : super(errMsg)

    constructor(e: Exception) : super(e)

    companion object {
        private const val serialVersionUID = 4498412830339316426L
    }


}
