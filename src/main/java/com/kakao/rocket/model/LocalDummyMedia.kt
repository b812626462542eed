package com.kakao.rocket.model

import ab.c_2
import android.annotation.SuppressLint
import android.net.Uri

/**
 * Fixed placeholder values: no file, ANY_TYPE and zero size.
 */
@SuppressLint("ParcelCreator")
class LocalDummyMedia : LocalMedia(
    file = null,
    mediaType = c_2.ANY_TYPE,
    uri = Uri.parse(""),
    size = 0L
)
