/*
 * Defines what a preview of edited media must provide: its EditedMediaData, redraw hooks for
 * finger drawing and stickers, and preview heights. It also derives bitmap cache keys from that
 * data through companion helpers. The origin key depends only on the uri, and the filtered key
 * also includes the filter id, so each filter gets its own entry.
 */
package com.kakao.rocket.ui.picker.model

interface EditedPreviewDrawable {
    val editedMediaData: EditedMediaData

    fun drawFingerDrawBitmap()

    fun invalidateStickerView()

    fun invalidateTextStickerView()

    val previewHeight: Int

    val previewImageHeight: Int

    val originBitmapKey: String
        get() = getOriginBitmapKey(editedMediaData)

    val filteredBitmapKey: String
        get() = getFilteredBitmapKey(editedMediaData)

    val fingerDrawBitmapKey: String
        get() = getFingerDrawBitmapKey(editedMediaData)

    companion object {
        // 원본은 key 가 바뀌지 않는다.
        fun getOriginBitmapKey(editedMediaData: EditedMediaData): String {
            return "origin_${editedMediaData.uri}"
        }

        fun getFilteredBitmapKey(editedMediaData: EditedMediaData): String {
            // There is no separator between the two parts: filterId "ORIGINAL" with uri "x" gives
            // "filtered_ORIGINALx".
            return "filtered_${editedMediaData.filterId}${editedMediaData.uri}"
        }

        fun getFingerDrawBitmapKey(editedMediaData: EditedMediaData): String {
            return "finger_draw_${editedMediaData.uri}"
        }
    }
}
