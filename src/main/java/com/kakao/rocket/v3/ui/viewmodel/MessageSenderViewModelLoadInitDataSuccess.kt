/*
 * Logs the loaded initial data and then passes it to setMessageInitData.
 */
package com.kakao.rocket.v3.ui.viewmodel

import com.kakao.rocket.log.Logger
import com.kakao.rocket.pf.repository.MessageInitData

internal fun MessageSenderViewModel.loadInitDataSuccess(data: MessageInitData) {
    Logger.i(data.toString())
    setMessageInitData(data)
}
