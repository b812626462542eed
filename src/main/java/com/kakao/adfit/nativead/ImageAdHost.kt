package com.kakao.adfit.nativead

/**
 * A view that shows the drawable of an image ad's view model; it is told when that drawable
 * changes.
 */
internal interface ImageAdHost {
    fun updateImageAdImage()
}
