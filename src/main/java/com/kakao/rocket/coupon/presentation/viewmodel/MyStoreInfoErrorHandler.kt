package com.kakao.rocket.coupon.presentation.viewmodel

import com.kakao.rocket.v4.Error

/**
 * Discards every error, so a failed store-info load leaves screen state unchanged.
 */
class MyStoreInfoErrorHandler : suspend (Error) -> Unit {

    // myStore 정보를 가져오지 못한경우 에러처리를 하지않습니다.
    override suspend fun invoke(error: Error) {
    }
}
