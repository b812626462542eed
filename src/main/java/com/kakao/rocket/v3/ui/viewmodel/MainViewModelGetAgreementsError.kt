/*
 * Any error is reported to the callback as null agreements.
 */
package com.kakao.rocket.v3.ui.viewmodel

import com.kakao.rocket.model.ChannelAgreements
import com.kakao.rocket.v4.Error

suspend fun getAgreements(error: Error, callback: (ChannelAgreements?) -> Unit) {
    callback.invoke(null)
}
