/*
 * Names the two answers to a biz space request.
 */
package com.kakao.rocket.v4.domain.model

enum class BizSpaceRequestAction {
    ACCEPT,
    REJECT,
}
