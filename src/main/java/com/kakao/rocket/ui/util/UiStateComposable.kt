package com.kakao.rocket.ui.util

import android.content.Context
import android.widget.ProgressBar
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import com.kakao.rocket.ui.model.Pageable
import com.kakao.rocket.ui.model.UiError
import com.kakao.rocket.ui.model.UiState

/**
 * UI 상태에 따른 컨텐츠 표시 Composable
 * 
 * @param uiState UI 상태
 * @param onRetry 재시도 액션 (에러 상태에서)
 * @param modifier Modifier
 * @param loadingContent 로딩 상태 UI
 * @param errorContent 에러 상태 UI
 * @param emptyContent 빈 상태 UI (Init 상태 또는 빈 Pageable 데이터에 사용)
 * @param successContent 성공 상태 UI
 */
@Composable
fun <T> UiStateContent(
    uiState: UiState<T>,
    onRetry: (() -> Unit)? = null,
    modifier: Modifier = Modifier,
    loadingContent: @Composable () -> Unit = { DefaultLoadingContent() },
    errorContent: @Composable (UiError, T?) -> Unit = { error, previousData -> DefaultErrorContent(error, onRetry, showProgress = previousData != null) },
    emptyContent: @Composable (() -> Unit)? = { DefaultEmptyContent() },
    successContent: @Composable (T) -> Unit
) {
    Box(
        modifier = modifier,
        contentAlignment = Alignment.TopStart
    ) {
        when (uiState) {
            is UiState.Init -> {
                // A null emptyContent falls back to the default empty UI with blank text rather
                // than drawing nothing.
                emptyContent?.invoke() ?: DefaultEmptyContent(text = "")
            }
            is UiState.Loading -> {
                // 이전 데이터가 있으면 표시 (pull-to-refresh처럼)
                uiState.previousData?.let { data ->
                    successContent(data)
                }
                if (uiState.showProgressDialog) {
                    // 다이얼로그 타입이면 전체 화면을 덮고 클릭을 가로챈 뒤 가운데에 ProgressBar 표시
                    val interactionSource = remember { MutableInteractionSource() }
                    // Drawn after the previous data in the same Box, so it sits on top. The
                    // clickable with an empty handler and no indication takes every tap, so
                    // content underneath cannot be clicked while loading.
                    Box(
                        modifier = Modifier
                            .fillMaxSize()
                            .clickable(
                                interactionSource = interactionSource,
                                indication = null,
                                onClick = { }
                            ),
                        contentAlignment = Alignment.Center
                    ) {
                        // An indeterminate platform ProgressBar at a fixed 48dp.
                        AndroidView(
                            factory = { context ->
                                ProgressBar(context).apply { isIndeterminate = true }
                            },
                            modifier = Modifier.size(48.dp)
                        )
                    }
                } else if (uiState.previousData == null) {
                    // 인라인이고 이전 데이터가 없으면 loadingContent 표시
                    loadingContent()
                }
            }
            is UiState.Success -> {
                val data = uiState.data
                // Pageable 타입이고 내부 아이템이 빈 경우에만 emptyContent 표시
                if (data is Pageable<*> && data.isEmpty() && emptyContent != null) {
                    // When emptyContent is null, an empty Pageable goes to successContent instead.
                    emptyContent()
                } else {
                    // Pageable이 아니거나 아이템이 있으면 successContent 표시
                    successContent(data)
                }
            }
            is UiState.Error -> {
                // Keeps the last data visible on error. The error UI then appears only on a first
                // load with nothing to show.
                uiState.previousData?.let { data ->
                    successContent(data)
                }
                // Error content is drawn only when there is no previous data, so its second
                // argument is always null here and the default error UI always gets showProgress =
                // false.
                if (uiState.previousData == null) {
                    errorContent(uiState.exception, uiState.previousData)
                }
            }
        }
    }
}

/**
 * 기본 로딩 UI
 */
@Composable
fun DefaultLoadingContent(
    modifier: Modifier = Modifier,
    text: String = ""
) {
}

/**
 * 기본 에러 UI
 */
@Composable
fun DefaultErrorContent(
    error: UiError,
    onRetry: (() -> Unit)? = null,
    modifier: Modifier = Modifier,
    showProgress: Boolean = false
) {
}

/**
 * 기본 빈 상태 UI
 */
@Composable
fun DefaultEmptyContent(
    modifier: Modifier = Modifier,
    text: String = "데이터가 없습니다"
) {
}
