/*
 * Defines the permission levels a workspace member can hold.
 */
package com.kakao.rocket.ui.bizspace

/**
 * 워크스페이스 권한.
 */
enum class BizSpaceRoleType {
    MASTER,
    MANAGER,
    MEMBER,
}
