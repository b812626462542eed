package com.kakao.rocket.util

import android.net.Uri
import com.kakao.rocket.application.GlobalApplication

private const val URI_ANDROID_RESOURCE = "android.resource://"
private const val FORWARD_SLASH = "/"

fun getResourceUriString(iconResId: Int): String {
    return Uri.parse(
        URI_ANDROID_RESOURCE +
                GlobalApplication.getInstance().packageName +
                FORWARD_SLASH +
                iconResId
    ).toString()
}
