package com.kakao.rocket.designsystem.compose.widget

import androidx.compose.runtime.Stable

/**
 * [RoundButton]에서 사용할 버튼 크기 설정 인터페이스
 */
@Stable
sealed interface RoundButtonSizeBase : ButtonSize
