package com.kakao.rocket.ui.picker.model

interface EditedPreviewDrawable {
    fun getEditedMediaData(): EditedMediaData

    fun drawFingerDrawBitmap()

    fun invalidateStickerView()

    fun invalidateTextStickerView()

    fun getPreviewHeight(): Int

    fun getPreviewImageHeight(): Int

    /**
     * These defaults delegate to the companion, so keys match those built from EditedMediaData
     * alone.
     */
    fun getOriginBitmapKey(): String {
        return getOriginBitmapKey(getEditedMediaData())
    }

    fun getFilteredBitmapKey(): String {
        return getFilteredBitmapKey(getEditedMediaData())
    }

    fun getFingerDrawBitmapKey(): String {
        return getFingerDrawBitmapKey(getEditedMediaData())
    }

    companion object {
        // 원본은 key 가 바뀌지 않는다.
        fun getOriginBitmapKey(editedMediaData: EditedMediaData): String {
            return "origin_${editedMediaData.uri}"
        }

        fun getFilteredBitmapKey(editedMediaData: EditedMediaData): String {
            // The filter id sits directly before the uri with no separator, so each filter of the
            // same media gets its own cache key.
            return "filtered_${editedMediaData.filterId}${editedMediaData.uri}"
        }

        fun getFingerDrawBitmapKey(editedMediaData: EditedMediaData): String {
            return "finger_draw_${editedMediaData.uri}"
        }
    }
}
