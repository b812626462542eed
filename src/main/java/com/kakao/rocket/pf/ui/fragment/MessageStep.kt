/*
 * Gives each implementing step a MessageSenderViewModel sender level to expose.
 */
package com.kakao.rocket.pf.ui.fragment

import com.kakao.rocket.v3.ui.viewmodel.MessageSenderViewModel

interface MessageStep {
    val level: MessageSenderViewModel.MessageSenderLevel
}
