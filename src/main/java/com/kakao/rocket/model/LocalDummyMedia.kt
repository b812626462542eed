/*
 * A LocalMedia placeholder with no file, any media type, an empty Uri and zero length.
 */
package com.kakao.rocket.model

import com.google.common.net.MediaType
import android.annotation.SuppressLint
import android.net.Uri

@SuppressLint("ParcelCreator")
class LocalDummyMedia : LocalMedia(
    file = null,
    mediaType = MediaType.ANY_TYPE,
    uri = Uri.parse(""),
    length = 0L
)
