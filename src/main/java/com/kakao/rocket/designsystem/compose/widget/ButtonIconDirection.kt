package com.kakao.rocket.designsystem.compose.widget

/**
 * 아이콘 위치 방향
 */
enum class ButtonIconDirection { Left, Right }
