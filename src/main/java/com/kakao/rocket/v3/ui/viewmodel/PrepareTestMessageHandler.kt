package com.kakao.rocket.v3.ui.viewmodel

import com.kakao.rocket.message.Message

/**
 * `prepareTestMessage` 에서 받은 메시지를 원본으로 저장하고 발송 메시지 데이터로
 * 설정한 뒤, 지정한 번호로 테스트 발송한다.
 */
class PrepareTestMessageHandler(
    private val viewModel: MessageSenderViewModel,
    private val phoneNumber: String,
) {

    /**
     * The same message is stored as origin, applied as send data, and only then test-sent to
     * phoneNumber.
     */
    fun handle(rawMessage: Message) {
        // (1) 원본 메시지 설정
        viewModel.sendMessageDataController.setMessageForOrigin(rawMessage)
        // (2) 발송 메시지 데이터 설정
        viewModel.setSendMessageData(rawMessage)
        // (3) 테스트 발송
        viewModel.sendTestMessage(rawMessage, phoneNumber)
    }
}
