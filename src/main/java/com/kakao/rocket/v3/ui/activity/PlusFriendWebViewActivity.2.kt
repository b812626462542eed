package com.kakao.rocket.v3.ui.activity

import android.net.Uri

/**
 * Only the first value of a repeated query parameter is kept; later values are dropped.
 */
private fun Uri.params(): Map<String, String> {
    val params = hashMapOf<String, String>()
    queryParameterNames.forEach { name ->
        val values = getQueryParameters(name)
        if (values.isNotEmpty()) {
            params[name] = values[0]
        }
    }
    return params
}
