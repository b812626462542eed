/*
 * Runtime-retained annotation holding integer codes for photo, video and unknown media kinds.
 */
package com.kakao.rocket.ui.picker

@Retention(AnnotationRetention.RUNTIME)
annotation class MediaType {
    companion object {
        const val MEDIA_TYPE_PHOTO = 0
        const val MEDIA_TYPE_VIDEO = 1
        const val MEDIA_TYPE_UNKNOWN = -1
    }
}
