/*
 * Applies a saved message to the view model: it remembers the id, sets the message as both origin
 * and current send data, then posts onSavedMessage.
 */
package com.kakao.rocket.v3.ui.viewmodel

import com.kakao.rocket.message.Message

internal class SaveMessageCollector(private val viewModel:MessageSenderViewModel,private val isFinish:Boolean){
    suspend operator fun invoke(message: Message) {
        viewModel.messageId = message.messageId
        viewModel.sendMessageDataController.setMessageForOrigin(message)
        viewModel.setSendMessageData(message)
        viewModel.post(viewModel.onSavedMessage, Pair(message, isFinish))
    
        // Only a save requested with isFinish also posts finishActivity, and it does so after
        // onSavedMessage.
        if (isFinish) {
            viewModel.post(viewModel.finishActivity, Pair(isFinish, -1L))
        }
    }
}
