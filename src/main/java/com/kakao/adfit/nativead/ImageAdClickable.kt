package com.kakao.adfit.nativead

import android.view.View

/**
 * A view model of an ad's media that takes the clicks on its view.
 */
internal interface ImageAdClickable {
    fun onClick(v: View)
}
