/*
 * Names the kinds of biz space; BUSINESS is the only one.
 */
package com.kakao.rocket.v4.domain.model

enum class BizSpaceType {
    BUSINESS,
}
