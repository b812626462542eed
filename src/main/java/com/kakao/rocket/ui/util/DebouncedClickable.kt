package com.kakao.rocket.ui.util

import androidx.compose.foundation.clickable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import kotlinx.coroutines.delay

private const val DEFAULT_DEBOUNCE_INTERVAL_MS = 1000L

/**
 * 클릭을 제한된 시간 간격으로 처리하는 Modifier 확장
 * @param enabled 클릭 활성화 여부
 * @param intervalMillis 클릭 제한 시간 간격 (밀리초)
 * @param onClick 클릭 시 실행할 콜백
 * @return Modifier
 */
fun Modifier.debouncedClickable(
    enabled: Boolean = true,
    intervalMillis: Long = DEFAULT_DEBOUNCE_INTERVAL_MS,
    onClick: () -> Unit
): Modifier = composed {
    // The flag survives recomposition; only the timer below sets it back to true.
    var isClickable by remember { mutableStateOf(true) }
    
    // 클릭 제한 타이머 관리
    LaunchedEffect(isClickable) {
        // The effect restarts on every flag change but waits only while clicks are blocked.
        if (!isClickable) {
            delay(intervalMillis) // ms 동안 클릭 제한
            isClickable = true
        }
    }
    
    // enabled = false blocks clicks regardless of the timer.
    val clickableEnabled = enabled && isClickable
    
    this.clickable(
        enabled = clickableEnabled,
        onClick = {
            // 클릭을 제한하고 콜백 실행
            isClickable = false
            onClick()
        }
    )
}
