/*
 * Stores the profile and its cs info, using an empty string when the cs info is null. writeData is
 * rebuilt only when the controller holds an origin message.
 */
package com.kakao.rocket.v3.ui.viewmodel

import com.kakao.rocket.message.sender.model.WriteData
import com.kakao.rocket.pf.repository.ProfileInitData

internal fun MessageSenderViewModel.loadProfileDataSuccess(data: ProfileInitData) {
    set(csInfo, data.csInfo.csInfo ?: "")
    set(profile, data.profile)
    val message = sendMessageDataController.messageForOrigin
    message?.let {
        set(writeData, WriteData(it))
    }
}
