/*
 * Sends an AI prompt for the current profile, with the optional coupon and post ids, and turns the
 * returned Result into view model state. On success it stores the generated message and switches
 * the AI UI state to AiMessage. On failure it resets the UI state to None and maps the error to
 * one of three places: cancellation sets no error, common errors go to the shared onError, and
 * specific codes, network exceptions and all other failures become distinct AiError values. On
 * completion it clears aiMessageCreatingJob.
 */
package com.kakao.rocket.v3.ui.viewmodel

import com.kakao.rocket.aimessage.model.AiMessageRequestModel
import com.kakao.rocket.manager.ProfileManager
import com.kakao.rocket.message.Message
import com.kakao.rocket.tracker.MessageWriteAiPostValidityPopupConfirmClickEvent
import com.kakao.rocket.tracker.MessageWriteAiCouponValidityPopupConfirmClickEvent
import com.kakao.rocket.tracker.Tracker
import com.kakao.rocket.util.RocketDialogItem
import com.kakao.rocket.v4.CommonErrorClassifier
import com.kakao.rocket.v4.Result
import com.kakao.rocket.v4.onComplete
import com.kakao.rocket.v4.onFailure
import com.kakao.rocket.v4.onSuccess
import kotlinx.coroutines.flow.update
import java.io.IOException
import java.net.SocketException
import java.net.UnknownHostException
import java.util.concurrent.CancellationException

/**
 * AI 메시지 생성 요청.
 *
 * 성공 시 생성된 메시지를 설정하고 AI UI 상태를 AiMessage 로 바꾼다. 실패 시 오류 코드와
 * 원인에 따라 AI 오류 상태를 갱신한다. 완료되면 `aiMessageCreatingJob` 을 비운다.
 */
class RequestAiMessageJob(
    private val viewModel: MessageSenderViewModel,
    private val postId: Int?,
    private val couponId: Long?,
    private val prompt: String,
) {

    /**
     * 현재 프로필로 AI 프롬프트를 요청하고 결과를 처리한 뒤 그 결과를 돌려준다.
     */
    suspend operator fun invoke(): Result<Message> {
        // The same Result is returned to the caller after the callbacks run. Missing ids are sent
        // as empty strings, for example postId 12 becomes "12" and null becomes "".
        return viewModel.let { m ->
            m.aiMessageRepository.postAiPrompt(
                ProfileManager.getCurrentProfileId(),
                AiMessageRequestModel(
                    prompt,
                    couponId?.toString().orEmpty() ?: "",
                    postId?.toString().orEmpty() ?: "",
                ),
            ).onSuccess { message ->
                m.setMessageData(message, true)
                m._aiUiState.value = AiUiState.AiMessage
            }.onFailure ff@ { e ->
                m._aiUiState.value = AiUiState.None
                // Cancellation leaves the UI state reset but records no error.
                if (e.throwable is CancellationException) return@ff
                // Common errors are converted with toV3 and sent through onError, skipping the
                // AI-specific mapping below.
                if (CommonErrorClassifier.isCommonError(e)) {
                    m.set(m.onError, e.toV3())
                } else {
                    // Branches are tested in order, so an error carrying one of the codes below
                    // takes its code branch even if its throwable is an IOException.
                    when {
                        // 프롬프트 오류
                        e.code == -215000 ||
                            e.code == -215001 -> {
                            m._aiError.value = AiError.PromptError
                        }

                        // 서버 메시지를 다이얼로그로 보여주고, 확인 시 코드별 이벤트 기록
                        e.code == -215002 ||
                            e.code == -215003 -> {
                            // The dialog shows the server message, and its ok action checks the
                            // code again to choose which tracker event to record.
                            m._aiError.update {
                                AiError.NormalError(
                                    RocketDialogItem.OneButton(
                                        e.message,
                                        ok = {
                                            if (e.code == -215002) {
                                                Tracker.track(MessageWriteAiPostValidityPopupConfirmClickEvent)
                                            } else if (e.code == -215003) {
                                                Tracker.track(MessageWriteAiCouponValidityPopupConfirmClickEvent)
                                            }
                                        },
                                    )
                                )
                            }
                        }

                        // UnknownHostException and SocketException are both IOException
                        // subclasses, so the last check alone would already match them.
                        e.throwable is UnknownHostException ||
                            e.throwable is SocketException ||
                            e.throwable is IOException -> {
                            m._aiError.value = AiError.NetworkError
                        }

                        else -> {
                            m._aiError.value = AiError.NormalError()
                        }
                    }
                }
            }.onComplete {
                // This runs after both success and failure, including the cancellation early
                // return, so the job reference is always cleared.
                m.aiMessageCreatingJob = null
            }
        }
    }
}
