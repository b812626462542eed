/*
 * Error callback that logs an ad loader error code at debug level, shown through ErrorCode lookup.
 */
package com.kakao.tv.sis.bridge.viewer.original

import com.kakao.tv.sis.adfit.ErrorCode
import com.kakao.tv.tool.util.L

private object AdLoaderErrorLogger : (Int) -> Unit {
    override fun invoke(errorCode: Int) = L.d("adLoader-error: ${ErrorCode[errorCode]}")
}
