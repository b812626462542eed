package com.kakao.rocket.ui.activity

/**
 * 권한 요청 상태
 */
enum class VideoPermissionUiState {
    /** 권한이 허용됨 */
    GRANTED,
    
    /** 권한이 거부됨 */
    DENIED,
    
    /** 제한적 권한 허용 */
    LIMITED
}
