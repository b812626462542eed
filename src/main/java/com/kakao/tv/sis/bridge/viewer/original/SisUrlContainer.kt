/*
 * Holds like and unlike URLs; clear() resets both to null.
 */
package com.kakao.tv.sis.bridge.viewer.original

class SisUrlContainer {
    var likeUrl: String? = null
    var unlikeUrl: String? = null

    fun clear() {
        likeUrl = null
        unlikeUrl = null
    }
}
