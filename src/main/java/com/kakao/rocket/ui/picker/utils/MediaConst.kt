/*
 * Holds shared string keys for intent extras and categories, plus request codes for image editor
 * sub-screens, all as compile-time constants in the companion.
 */
package com.kakao.rocket.ui.picker.utils

class MediaConst {
    companion object {
        const val EXTRA_ORIGIN_IMAGE_KEY = "originImageKey"
        const val EXTRA_FILTERED_IMAGE_KEY = "filteredImageKey"
        const val EXTRA_FINGER_DRAW_IMAGE_KEY = "fingerDrawImageKey"
        const val CATEGORY_IMAGE_EDITOR_THUMBNAIL = "ImageEditThumbnail"
        const val CATEGORY_CHANNEL_POST_IMAGE_KEY = "channelPostDetailImageKey"
        /**
         * Has the same value as EXTRA_FILTERED_IMAGE_KEY, so any code that matches on the string
         * cannot tell the two apart.
         */
        const val CATEGORY_FILTERED_IMAGE_KEY = "filteredImageKey"
        const val TRACK_PATH_SEND_IMAGE = "SendImage"
        const val EXTRA_ORIGIN_PREVIEW_IMAGE_HEIGHT =
            "origin_preview_image_height"
        const val EXTRA_ORIGIN_PREVIEW_HEIGHT = "origin_preview_height"
        const val EXTRA_GLOBALKEY_EDITED_IMAGE_DATA =
            "globalKeyEditedImageData"
        const val CATEGORY_IMAGE_EDITOR = "imageEditor"
        const val EXTRA_START_POSITION = "startPosition"
        const val EXTRA_IS_INITIAL_FILTER_OPENED = "isInitialFilterOpened"
        const val EXTRA_IS_NEED_IMAGE_QUALITY = "isNeedImageQuality"
        const val EXTRA_IS_SENDABLE_PHOTO_TO_FILE = "isSendablePhotoToFile"

        /**
         * The five request codes take the distinct values 1002 through 1006; a new code needs a
         * value outside this range to stay distinguishable from them.
         */
        const val REQUEST_CODE_STICKER = 1002 // 스티커 선택 이미지편집 디코더에 던져줄 requestCode
        const val REQUEST_CODE_FINGER_DRAW = 1003 //손글씨 주석 이미지편집 디코더에 던져줄 requestCode
        const val REQUEST_CODE_CROP_IMAGE = 1004 //이미지편집 크롭을 위한 requestCode
        const val REQUEST_CODE_SELECT_THUMBNAIL = 1005 //썸네일 선택을 위한 requestCode
        const val REQUEST_CODE_TEXT_STICKER = 1006 //텍스트 스티커 선택 이미지편집 디코더에 던져줄 requestCode
    }
}
