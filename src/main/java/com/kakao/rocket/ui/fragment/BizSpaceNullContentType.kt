package com.kakao.rocket.ui.fragment

// Default content type for list items: always null
object BizSpaceNullContentType : (Any?) -> Nothing? {
    /**
     * Every item gets the same null content type, whatever it is.
     */
    override fun invoke(item: Any?): Nothing? = null
}
