/*
 * Holds two preview composables, each created once as a field of the object, that render
 * ChatSettingScreen in a Success state built by previewState. The two differ only in the AI
 * section they pass. Each lambda first asks the composer whether it must run. If it must, it draws
 * the screen, wrapped in trace start and end events while tracing is active. If it need not, it
 * skips to the end of its group, so the earlier output stays in place.
 */
package com.kakao.rocket.ui.chatsetting

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import com.kakao.rocket.ui.model.ChatSettingState
import com.kakao.rocket.ui.model.UiState

/**
 * Composable lambda singletons for the [ChatSettingScreen] previews.
 */
internal object ComposableSingletonsChatSettingScreen {
    /**
     * Shows the AI section in its Ready state, with chat and AI both enabled and a notice text.
     */
    internal val `lambda$245487540` =
        composableLambdaInstance(245487540, false) { composer: Composer, changed: Int ->
            if (composer.shouldExecute((changed and 0x03) != 0x02, (changed and 0x01))) {
                // The trace start and end calls are guarded by the same check, so each start is
                // paired with an end only while a trace is being recorded.
                if (isTraceInProgress()) {
                    traceEventStart(
                        245487540,
                        changed,
                        -1,
                        "com.kakao.rocket.ui.chatsetting.ComposableSingletons\$ChatSettingScreenKt.lambda\$245487540.<anonymous> (ChatSettingScreen.kt:598)"
                    )
                }
                ChatSettingScreen(
                    state = UiState.Success(
                        previewState(
                            aiSectionUi = ChatSettingState.AiSectionUi.Ready(
                                isChatEnabled = true,
                                useAi = true,
                                notice = "채팅 가능 시간에만"
                            )
                        )
                    )
                )
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            } else {
                composer.skipToGroupEnd()
            }
        }

    /**
     * Shows the AI section in its NeedAgree state, which carries no other fields.
     */
    internal val `lambda$1652086234` =
        composableLambdaInstance(1652086234, false) { composer: Composer, changed: Int ->
            if (composer.shouldExecute((changed and 0x03) != 0x02, (changed and 0x01))) {
                if (isTraceInProgress()) {
                    traceEventStart(
                        1652086234,
                        changed,
                        -1,
                        "com.kakao.rocket.ui.chatsetting.ComposableSingletons\$ChatSettingScreenKt.lambda\$1652086234.<anonymous> (ChatSettingScreen.kt:617)"
                    )
                }
                ChatSettingScreen(
                    state = UiState.Success(
                        previewState(
                            aiSectionUi = ChatSettingState.AiSectionUi.NeedAgree
                        )
                    )
                )
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            } else {
                composer.skipToGroupEnd()
            }
        }
}
