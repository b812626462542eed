/*
 * Names the three kinds of request a biz space can hold.
 */
package com.kakao.rocket.v4.domain.model

enum class BizSpaceRequestType {
    TALK_CHANNEL_INVITATION,
    TALK_CHANNEL_MANAGER_REQUEST,
    BIZ_RIGHT,
}
