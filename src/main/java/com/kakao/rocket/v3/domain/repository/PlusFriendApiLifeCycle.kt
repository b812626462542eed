/*
 * Extends PlusFriendErrorHandler with start and finish callbacks carrying the showLoading flag.
 */
package com.kakao.rocket.v3.domain.repository

import com.kakao.rocket.v3.ui.viewmodel.PlusFriendErrorHandler

interface PlusFriendApiLifeCycle : PlusFriendErrorHandler {
    fun onStarted(showLoading: Boolean)

    fun onFinish(showLoading: Boolean)
}
